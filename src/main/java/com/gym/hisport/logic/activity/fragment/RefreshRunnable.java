/*
 * Runnable whose run calls FrientFragment.loadFriends, so a friend reload can be posted or
 * scheduled.
 */
package com.gym.hisport.logic.activity.fragment;

class RefreshRunnable implements Runnable {
    final FrientFragment fragment ;

    RefreshRunnable(FrientFragment frientFragment) {
        fragment = frientFragment;
    }

    @Override
    public void run() {
        fragment.loadFriends() ;
    }
}
