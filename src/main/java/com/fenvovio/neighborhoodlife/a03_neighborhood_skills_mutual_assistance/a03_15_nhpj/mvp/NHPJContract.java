/*
 * Declares the two sides of the screen's request-and-reply pairing. The presenter side starts
 * three loads: the Kind1 list, one page of skills filtered by a Kind1 id, and a Reward8Dy record.
 * The view side receives each of those results.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.mvp;

import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Reward8Dy;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.SkillBeanList;

import java.util.List;

public class NHPJContract {
    public interface NHPJView {
        void backSkills(SkillBeanList skillBeanList);

        void backRewardAndDy(Reward8Dy reward8Dy);

        void backKind1List(List<Kind1> skillBeanList);
    }

    public interface NHPJPresenter {
        void getKind1List();

        void getSkills(int page, String kind1Id);

        void getRewardAndDy();
    }
}
