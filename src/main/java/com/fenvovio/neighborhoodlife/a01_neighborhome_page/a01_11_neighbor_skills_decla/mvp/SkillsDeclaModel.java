/*
 * Sends the skill-declaration request through BaseModel's apiService and reports the outcome to
 * the listener passed at construction, with code 0 on success and the exception's code on failure.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

public class SkillsDeclaModel extends BaseModel {
    private SkillsDeclaModelListener skillsDeclaModelListener;

    public SkillsDeclaModel(SkillsDeclaModelListener skillsDeclaModelListener) {
        this.skillsDeclaModelListener = skillsDeclaModelListener;
    }


    public void drawSkill(HashMap<String, Object> mapParams) {
        apiService.drawSkill(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The response body is ignored; success carries no data, only code 0 and a
                        // null exception.
                        skillsDeclaModelListener.drawSkillCallBack(0, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        skillsDeclaModelListener.drawSkillCallBack(ex.getCode(), ex);
                    }
                }));
    }


    /**
     * This interface is package-private, so the presenter in this package can implement it.
     */
    interface SkillsDeclaModelListener {
        void drawSkillCallBack(int code, ApiException ex);
    }
}
