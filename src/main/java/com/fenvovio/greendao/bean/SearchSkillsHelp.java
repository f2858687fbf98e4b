/*
 * A greenDAO entity of two fields, a Long key and a text value; its constructors and accessors
 * only store and return them.
 */
package com.fenvovio.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search keyword kept in the local search history (table SEARCH_SKILLS_HELP).
 */
@Entity
public class SearchSkillsHelp {
    /**
     * Leave id null on insert so the database assigns the next key; a boxed Long allows that null.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;

    public SearchSkillsHelp(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public SearchSkillsHelp() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
