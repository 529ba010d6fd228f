/*
 * Shows one singles score record, found in dmDataManager by the "single_score_id" extra, and lets
 * the user confirm it through HisportApi.confirmSingleScore. initData fills the time, duration and
 * both scores only when the record is cached; otherwise the layout's own texts stay.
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
import com.gym.hisport.logic.datamodel.dmsingle_scoring;

public class AffirmSingleMatchLogActivity extends BaseActivity {

    /**
     * Set in onBeforeInit from the intent, defaulting to 0, and used both for the cache lookup and
     * for the confirm request.
     */
    int singleScoreId;

    dmsingle_scoring score;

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
        // Sends the id even when initData found no cached record.
        HisportApi.confirmSingleScore(singleScoreId, new AffirmSingleMatchCallback(this));
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View v) {
        finish();
    }

    @Override
    public void initData() {

        titleTxt.setText("确认单打记分");

        myScoreKeyTxt.setText("我");
        hisScoreKeyTxt.setText("对手");

        score = dmDataManager.GetInstance().getSingleScoreById(singleScoreId);
        if (score != null) {

            startTimeTxt.setText(score.getPlay_at_time());
            durationTxt.setText(score.getDuration() + "分钟");
            // The "我" side shows confirm_uid_score and the opponent side shows req_uid_score, so
            // the viewer is treated as the confirming user.
            myScoreTxt.setText(""+score.getConfirm_uid_score());
            hisScoreTxt.setText(""+score.getReq_uid_score());
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        singleScoreId = getIntent().getIntExtra("single_score_id", 0);
    }

}
