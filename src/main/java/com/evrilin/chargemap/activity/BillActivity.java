/*
 * Runs a multi-step billing flow inside one activity by switching which of six stacked views is
 * visible, instead of starting new screens. mCurrentPage is the step counter: 1 is the type
 * chooser, the consumer branch uses 2 for the list, 3 for info and 4 for more info, and the
 * history branch uses 2 for the list and 3 or above for the detail. Callbacks from the child views
 * raise or lower the counter, then call showBillConsumerView or showBillHistoryView, chosen by
 * isBillHistory; a value of 0 finishes the activity. Both the back key and the title-bar back
 * button go through goBack, and isBillHistoryToBillList marks a jump from history detail into the
 * consumer list.
 */
package com.evrilin.chargemap.activity;

import android.view.KeyEvent;
import android.view.View;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.BillInfoResponse;
import com.evrilin.chargemap.view.BillConsumerInfoMoreView;
import com.evrilin.chargemap.view.BillConsumerInfoView;
import com.evrilin.chargemap.view.BillConsumerListView;
import com.evrilin.chargemap.view.BillHistoryDetailView;
import com.evrilin.chargemap.view.BillHistoryListView;
import com.evrilin.chargemap.view.BillTypeView;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

public class BillActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Set in initTitleBar and reused by every page switch to change the title, so initTitleBar
     * must run before any show method is called.
     */
    private TitleBarManager mTitleBarManager;

    private BillTypeView mBillTypeView;
    private BillConsumerListView mBillConsumerListView;
    private BillConsumerInfoView mBillConsumerInfoView;
    private BillConsumerInfoMoreView mBillConsumerInfoMoreView;
    private BillHistoryListView mBillHistoryListView;
    private BillHistoryDetailView mBillHistoryDetailView;

    /**
     * The value, not a stack, decides which view is shown: forward steps increment it and back
     * steps decrement it. Example: chooser, then consumer list, then info gives 3; two back
     * presses bring it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Chooses which show method reads mCurrentPage; both branches use 1 to 3 but map those numbers
     * to different views.
     */
    private boolean isBillHistory = false;
    /**
     * Set when history detail jumps to the consumer list, so back at page 2 returns to the detail
     * instead of the chooser; cleared when the consumer branch shows page 1.
     */
    private boolean isBillHistoryToBillList = false;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_bill;
    }

    @Override
    public void initTitleBar() {
        mTitleBarManager = getTitleBar();
        mTitleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void initView() {
        mBillTypeView = findViewById(R.id.bill_type_view);
        mBillConsumerListView = findViewById(R.id.bill_list_view);
        mBillConsumerInfoView = findViewById(R.id.bill_info_view);
        mBillConsumerInfoMoreView = findViewById(R.id.bill_info_more_view);
        mBillHistoryListView = findViewById(R.id.bill_history_list_view);
        mBillHistoryDetailView = findViewById(R.id.bill_history_detail_view);
    }

    @Override
    public void initData() {
        // Listeners are attached here, after initView has looked up the views; earlier the fields
        // would still be null.
        setListener();
    }

    private void setListener() {
        mBillTypeView.setBillTypeClickListener(new BillTypeView.BillTypeClickListener() {
            @Override
            public void onBillConsumerClick() {
                isBillHistory = false;
                // Moves from 1 to 2, which shows the consumer list and starts loading it.
                mCurrentPage++;
                showBillConsumerView();
            }

            @Override
            public void onBillHistoryClick() {
                isBillHistory = true;
                mCurrentPage++;
                showBillHistoryView();
            }
        });

        mBillConsumerListView.setBillConsumerListClickListener(new BillConsumerListView.BillConsumerListClickListener() {
            @Override
            public void onGoNextStep(String mTotalPrice, String mTotalElectricFee, String mTotalServiceFee, String mOrderIds) {
                // List to info (page 3); the totals and order ids arrive as strings and are handed
                // on only after the view is made visible.
                mCurrentPage++;
                showBillConsumerView();
                mBillConsumerInfoView.setData(mTotalPrice, mTotalElectricFee, mTotalServiceFee, mOrderIds);
            }

            @Override
            public void hideLoadDialog() {
                hideLoadingDialog();
            }
        });

        mBillConsumerInfoView.setBillConsumerInfoClickListener(new BillConsumerInfoView.BillConsumerInfoClickListener() {
            @Override
            public void onShowMoreInfo(BillInfoResponse billInfo) {
                // Info to more info (page 4), passing the bill info along for editing.
                mCurrentPage++;
                showBillConsumerView();
                mBillConsumerInfoMoreView.setData(billInfo);
            }

            @Override
            public void showLoadDialog() {
                showLoadingDialog();
            }

            @Override
            public void hideLoadDialog() {
                hideLoadingDialog();
            }

            @Override
            public void onBillConfirm() {
                // Confirming on the info page steps back to page 2, which reloads the consumer
                // list.
                mCurrentPage--;
                showBillConsumerView();
            }
        });

        mBillConsumerInfoMoreView.setBillConsumerInfoClickListener(new BillConsumerInfoMoreView.BillInfoMoreClickListener() {
            @Override
            public void onBillSubmit(BillInfoResponse billInfo) {
                // Submitting more info returns to page 3 and gives the edited bill info back to
                // the info view.
                mCurrentPage--;
                showBillConsumerView();
                mBillConsumerInfoView.setBillInfo(billInfo);
            }
        });

        mBillHistoryListView.setBillHistoryListClickListener(new BillHistoryListView.BillHistoryListClickListener() {
            @Override
            public void onBillHistoryDetail(int id) {
                // History list to detail (page 3); the detail view then fetches the record for
                // this id.
                mCurrentPage++;
                showBillHistoryView();
                mBillHistoryDetailView.getHistoryDetail(id);
            }

            @Override
            public void showLoadDialog() {
                showLoadingDialog();
            }

            @Override
            public void hideLoadDialog() {
                hideLoadingDialog();
            }
        });

        mBillHistoryDetailView.setBillHistoryDetailClickListener(new BillHistoryDetailView.BillHistoryDetailClickListener() {
            @Override
            public void goBillList() {
                // Crosses from the history branch into the consumer list.
                goBillConsumerListView();
            }

            @Override
            public void showLoadDialog() {
                showLoadingDialog();
            }

            @Override
            public void hideLoadDialog() {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The dialog opens here; closing it depends on the list view calling its hideLoadDialog
     * callback.
     */
    private void loadBillListData() {
        showLoadingDialog();
        mBillConsumerListView.getBillConsumerList();
    }

    /**
     * Same pattern as the consumer list: the history list view's hideLoadDialog callback closes
     * this dialog.
     */
    private void loadBillHistoryListData() {
        showLoadingDialog();
        mBillHistoryListView.getBillHistoryList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it steps back one page rather than closing the activity at once.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only the four consumer-side views are toggled, and history views stay as they are. Values
     * above 4 change nothing.
     */
    private void showBillConsumerView() {
        if (mCurrentPage == 0) {
            finish();
        } else if (mCurrentPage == 1) {
            // Returning to the chooser clears the cross-branch flag, so later back presses use a
            // plain decrement.
            isBillHistoryToBillList = false;
            mTitleBarManager.setTitleText(getString(R.string.hhny_cm_bill));
            mBillTypeView.setVisibility(View.VISIBLE);
            mBillConsumerListView.setVisibility(View.GONE);
            mBillConsumerInfoView.setVisibility(View.GONE);
            mBillConsumerInfoMoreView.setVisibility(View.GONE);
        } else if (mCurrentPage == 2) {
            mTitleBarManager.setTitleText(getString(R.string.hhny_cm_bill_consumer_choose));
            mBillTypeView.setVisibility(View.GONE);
            mBillConsumerListView.setVisibility(View.VISIBLE);
            mBillConsumerInfoView.setVisibility(View.GONE);
            mBillConsumerInfoMoreView.setVisibility(View.GONE);
            // Every entry into page 2 reloads the list, including when coming back from page 3.
            loadBillListData();
        } else if (mCurrentPage == 3) {
            mTitleBarManager.setTitleText(getString(R.string.bill_info));
            mBillTypeView.setVisibility(View.GONE);
            mBillConsumerListView.setVisibility(View.GONE);
            mBillConsumerInfoView.setVisibility(View.VISIBLE);
            mBillConsumerInfoMoreView.setVisibility(View.GONE);
        } else if (mCurrentPage == 4) {
            mTitleBarManager.setTitleText(getString(R.string.bill_more_info));
            mBillTypeView.setVisibility(View.GONE);
            mBillConsumerListView.setVisibility(View.GONE);
            mBillConsumerInfoView.setVisibility(View.GONE);
            mBillConsumerInfoMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any value other than 0, 1 or 2 shows the detail, so 3 and above all land there.
     */
    private void showBillHistoryView() {
        if (mCurrentPage == 0) {
            finish();
        } else if (mCurrentPage == 1) {
            mTitleBarManager.setTitleText(getString(R.string.hhny_cm_bill));
            mBillTypeView.setVisibility(View.VISIBLE);
            mBillHistoryListView.setVisibility(View.GONE);
            mBillHistoryDetailView.setVisibility(View.GONE);
        } else if (mCurrentPage == 2) {
            mTitleBarManager.setTitleText(getString(R.string.hhny_cm_bill_history));
            mBillTypeView.setVisibility(View.GONE);
            mBillHistoryListView.setVisibility(View.VISIBLE);
            mBillHistoryDetailView.setVisibility(View.GONE);
            // The list is reset before loading so that new results do not pile onto earlier ones.
            mBillHistoryListView.resetBillHistoryList();
            loadBillHistoryListData();
        } else {
            mTitleBarManager.setTitleText(getString(R.string.bill_detail));
            mBillTypeView.setVisibility(View.GONE);
            mBillHistoryListView.setVisibility(View.GONE);
            mBillHistoryDetailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the history views itself, because showBillConsumerView does not touch them, then sets
     * page 2 and the flags that goBack checks.
     */
    private void goBillConsumerListView() {
        mBillTypeView.setVisibility(View.GONE);
        mBillHistoryListView.setVisibility(View.GONE);
        mBillHistoryDetailView.setVisibility(View.GONE);
        mCurrentPage = 2;
        isBillHistoryToBillList = true;
        isBillHistory = false;
        showBillConsumerView();
    }

    /**
     * The reverse of goBillConsumerListView: sets page 3 on the history branch so the detail is
     * shown again. No new detail fetch is requested here.
     */
    private void goBillHistoryDetailView() {
        mBillTypeView.setVisibility(View.GONE);
        mBillConsumerListView.setVisibility(View.GONE);
        mBillConsumerInfoView.setVisibility(View.GONE);
        mBillConsumerInfoMoreView.setVisibility(View.GONE);
        mCurrentPage = 3;
        isBillHistoryToBillList = false;
        isBillHistory = true;
        showBillHistoryView();
    }

    private void goBack() {
        // Example: history detail calls goBillList, which sets page 2 and the flag; back here
        // returns to the detail instead of decrementing to 1.
        if (isBillHistoryToBillList && mCurrentPage == 2) {
            goBillHistoryDetailView();
        } else {
            // Otherwise decrement and redraw the active branch; going back from page 1 gives 0 and
            // finishes the activity.
            mCurrentPage--;
            if (isBillHistory) {
                showBillHistoryView();
            } else {
                showBillConsumerView();
            }
        }
    }
}
