/*
 * Builds a row of six equal-width digit boxes plus a 1 by 1 number-only EditText that actually
 * receives the input. After every change, the EditText's watcher copies each character into the
 * box at the same index and then notifies the listener. A length filter caps the text at six
 * characters. Tapping the row focuses the hidden field and raises the keyboard. showEmptyCode
 * clears the field, and through the same watcher this blanks every box.
 */
package com.ixnorel.sixai.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.utils.KeyboardUtils;
import com.ixnorel.sixai.utils.ScreenUtil;

/**
 * 六位验证码输入框：six digit boxes show what is typed into one hidden EditText. Every change calls
 * onInput; the sixth digit also calls onSucess with the whole code.
 */
public class VerificationCode extends LinearLayout {

    private static final int CODE_LENGTH = 6;

    /**
     * Filled once in initViews; index i holds the box that shows the i-th character.
     */
    private TextView[] mTvCodes = new TextView[CODE_LENGTH];
    private EditText mEtCode;
    private OnInputListener mListener;

    public VerificationCode(Context context) {
        this(context, null);
    }

    public VerificationCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        int margin = ScreenUtil.dip2px(context, 5);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tvCode = new TextView(context);
            tvCode.setGravity(Gravity.CENTER);
            tvCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tvCode.setTextColor(ContextCompat.getColor(context, R.color.COLOR_FF333333));
            tvCode.setBackgroundResource(R.drawable.bg_corner_10_solid_f2f2f2);
            // Width 0 with weight 1 splits the row equally among the six boxes. The EditText added
            // later has no weight and takes 1 px.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(margin, 0, margin, 0);
            addView(tvCode, params);
            mTvCodes[i] = tvCode;
        }

        // 隐藏的输入框：1px且透明，仍可获得焦点接收键盘输入
        mEtCode = new EditText(context);
        mEtCode.setBackground(null);
        mEtCode.setTextColor(Color.TRANSPARENT);
        mEtCode.setCursorVisible(false);
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter also applies to setText and pasted text, so the watcher sees at most six
        // characters.
        mEtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(mEtCode, new LayoutParams(1, 1));
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the typed length are blanked, so deleting a digit empties its
                    // box. For example, text "12" fills boxes 0 and 1 and empties boxes 2 to 5.
                    mTvCodes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (mListener != null) {
                    mListener.onInput();
                    // onSucess fires after onInput on every change that leaves exactly six
                    // characters. With no listener set, neither fires.
                    if (code.length() == CODE_LENGTH) {
                        mListener.onSucess(code);
                    }
                }
            }
        });

        // 点击数字框时弹出键盘
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftInput();
            }
        });
    }

    /**
     * 获取焦点并弹出键盘
     */
    public void showSoftInput() {
        KeyboardUtils.showSoftInput(mEtCode);
    }

    /**
     * 清空已输入的验证码
     */
    public void showEmptyCode() {
        // This goes through the watcher, so every box is blanked and onInput fires.
        mEtCode.setText("");
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
