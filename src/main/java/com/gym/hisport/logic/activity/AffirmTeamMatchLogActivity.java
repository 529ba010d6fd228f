/*
 * Shows one doubles score record, found in dmDataManager by the "team_score_id" extra, and lets
 * the user confirm it. It reuses the singles confirmation layout with different side labels.
 * Confirming sends the confirming team's id taken from the loaded record along with the score id.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmteam_scoring;

public class AffirmTeamMatchLogActivity extends BaseActivity {

    /**
     * Set in onBeforeInit from the intent, defaulting to 0.
     */
    int teamScoreId;

    dmteam_scoring score;

    /**
     * 标题栏
     */
    @ViewInject(id = R.id.head_title)
    TextView titleTxt;

    @ViewInject(id = R.id.start_time_txt)
    TextView startTimeTxt;

    @ViewInject(id = R.id.duration_time_txt)
    TextView durationTxt;

    /**
     * 自己比分
     */
    @ViewInject(id = R.id.myscore_txt)
    TextView myScoreTxt;
    /**
     * 对手比分
     */
    @ViewInject(id = R.id.hisscore_txt)
    TextView hisScoreTxt;

    /**
     * 我
     */
    @ViewInject(id = R.id.myscore_key_txt)
    TextView myScoreKeyTxt;

    /**
     * 对手
     */
    @ViewInject(id = R.id.hisscore_key_txt)
    TextView hisScoreKeyTxt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_affirmsolorecordscore;
    }

    @Override
    public String getLayoutName() {
        return "activity_affirmsolorecordscore";
    }

    @Override
    public void initView() {

    }

    @OnClick(id = R.id.affirm_btn)
    public void clickAffirm(View v) {
        // The confirm team id comes from the cached record, so nothing is sent when initData found
        // none.
        if (score == null)
            return;
        HisportApi.confirmTeamScore(score.getConfirm_team().getId(), teamScoreId,
                new AffirmTeamMatchCallback(this));
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View v) {
        finish();
    }

    @Override
    public void initData() {

        titleTxt.setText("确认双打记分");

        myScoreKeyTxt.setText("我方");
        hisScoreKeyTxt.setText("敌方");

        score = dmDataManager.GetInstance().getTeamScoreById(teamScoreId);
        if (score != null) {

            startTimeTxt.setText(score.getPlay_at_time());
            durationTxt.setText(score.getDuration() + "分钟");
            // The "我方" side is the confirming team's score and "敌方" is the requesting team's.
            myScoreTxt.setText("" + score.getConfirm_teamid_score());
            hisScoreTxt.setText("" + score.getReq_teamid_score());
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        teamScoreId = getIntent().getIntExtra("team_score_id", 0);
    }

}
