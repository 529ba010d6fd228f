/*
 * Pairs a team score with the score list of the opposing team.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmResult_ScoresTeam extends dmObject {
    public dmteam_scoring score;
    public dmscore_list with_team;
}
