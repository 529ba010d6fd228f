/*
 * Pairs a single-player score with the score list of the other user.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmResult_ScoresSingle extends dmObject {
    public dmsingle_scoring score;
    public dmscore_list with_user;
}
