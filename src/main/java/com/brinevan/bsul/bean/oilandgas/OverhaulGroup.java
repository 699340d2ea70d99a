/*
 * Maps a maintenance team record to its numeric id, boxed so it can be null, and its team leader's
 * name.
 */
package com.brinevan.bsul.bean.oilandgas;

/**
 * 检修班组
 */
public class OverhaulGroup {
    private Long id;
    private String teamLeader;//班组长

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTeamLeader() {
        return teamLeader;
    }

    public void setTeamLeader(String teamLeader) {
        this.teamLeader = teamLeader;
    }
}
