/*
 * Sends three network requests through the inherited apiService, each with the caller's parameter
 * map, passes the reply through CommonTransformer and a BaseObserver, and parses the success JSON
 * with GsonUtils into a Kind1 list, a Reward8Dy or a SkillBeanList. Every outcome goes to the one
 * listener given at construction: code 1 with the parsed object on success, or code 0 with the
 * ApiException on error. The listener tells the two cases apart by the code alone.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Reward8Dy;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.SkillBeanList;

import java.util.List;
import java.util.Map;

public class NHPJModel extends BaseModel {

    /**
     * The only receiver of results is set once by the constructor, and each callback below calls
     * it directly, so a non-null listener must be passed in.
     */
    private OnNHPJModelListener onNHPJModelLintener;

    NHPJModel(OnNHPJModelListener onNHPJModelLintener) {
        this.onNHPJModelLintener = onNHPJModelLintener;
    }

    /**
     * On code 1 the exception argument is null, and on code 0 the data argument is null, so
     * implementations should branch on the code before reading either.
     */
    interface OnNHPJModelListener {
        void getSkills(int code, SkillBeanList skillBeanList, ApiException e);

        void getRewardAndDy(int code, Reward8Dy reward8Dy, ApiException e);

        void getKind1List(int code, List<Kind1> skillBeanList, ApiException e);
    }

    void getKind1List(Map<String, Object> doPresenterMap) {
        apiService.getKind1List(doPresenterMap)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // Only this reply is parsed as a JSON array into a list of Kind1; the
                        // other two replies are parsed as single objects.
                        List<Kind1> skill = GsonUtils.parserJsonToListObjects(json, Kind1.class);
                        onNHPJModelLintener.getKind1List(1, skill, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onNHPJModelLintener.getKind1List(0, null, e);
                    }
                }));
    }

    void getRewardAndDy(Map<String, Object> doPresenterMap) {
        apiService.getRewardAndDy(doPresenterMap)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // Parsed as one Reward8Dy object and passed on with code 1, even if
                        // parsing yields an empty or partial object.
                        Reward8Dy skill = GsonUtils.parserJsonToObject(json, Reward8Dy.class);
                        onNHPJModelLintener.getRewardAndDy(1, skill, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onNHPJModelLintener.getRewardAndDy(0, null, e);
                    }
                }));
    }

    void getSkills(Map<String, Object> doPresenterMap) {
        apiService.getSkills(doPresenterMap)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The whole page reply is parsed into one SkillBeanList rather than a
                        // list, and any paging fields come from that object.
                        SkillBeanList skill = GsonUtils.parserJsonToObject(json, SkillBeanList.class);
                        onNHPJModelLintener.getSkills(1, skill, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onNHPJModelLintener.getSkills(0, null, e);
                    }
                }));
    }
}
