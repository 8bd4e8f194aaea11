/*
 * Wraps an inflated layout holding a SeekBar and two labels in a LinearLayout. setSeekBarValue
 * fills the labels, sizes the bar to the span max − min and installs a listener that forwards min
 * + progress to the registered ProgressChangedListener. setSeekBarValue must run before values are
 * reported in the shifted range, and setProgress takes the raw offset from min rather than the
 * shifted value.
 */
package com.evrilin.chargemap.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.common.utils.HHLog;

public class CustomSeekBar extends LinearLayout {

    private SeekBar mSeekBar;
    private TextView mTvMin;
    private TextView mTvMax;

    /**
     * Optional; while null, progress changes are still logged but are not forwarded.
     */
    private ProgressChangedListener mProgressChangedListener;

    private Context mContext;

    public void setProgressChangedListener(ProgressChangedListener progressChangedListener) {
        mProgressChangedListener = progressChangedListener;
    }

    public CustomSeekBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout as children, so the three lookups
        // below find their views; both constructors run this before any setter can be called.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_seekbar_custom, this);
        mSeekBar = view.findViewById(R.id.seekbar_process);
        mTvMin = view.findViewById(R.id.seekbar_min_tv);
        mTvMax = view.findViewById(R.id.seekbar_max_tv);
    }

    public void setSeekBarValue(final int min, int max, String unitStr) {
        mTvMin.setText(min + unitStr);
        mTvMax.setText(max + unitStr);
        // the bar runs from 0 to (max - min); listeners get the value shifted back by min
        mSeekBar.setMax(max - min);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HHLog.e("TAG", "onProgressChanged=" + progress);
                if (mProgressChangedListener != null) {
                    // Example: min 10 and max 50 give a bar max of 40, and progress 15 is reported
                    // as 25. fromUser is not checked, so changes made through setProgress are
                    // forwarded as well.
                    mProgressChangedListener.onProgressChanged(min + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                HHLog.i("TAG", "onStartTrackingTouch=");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                HHLog.i("TAG", "onStopTrackingTouch=");
            }
        });
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public interface ProgressChangedListener {
        void onProgressChanged(int progress);
    }
}
