/*
 * Pairs a party with its signup record. The public fields and the getters and setters read and
 * write the same two fields.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmResult_partys_enroll extends dmObject {
    public dmpartys party;
    public dmparty_track party_signup;

    public dmpartys getParty() {
        return party;
    }

    public dmparty_track getParty_signup() {
        return party_signup;
    }

    public void setParty(dmpartys party) {
        this.party = party;
    }

    public void setParty_signup(dmparty_track party_signup) {
        this.party_signup = party_signup;
    }
}
