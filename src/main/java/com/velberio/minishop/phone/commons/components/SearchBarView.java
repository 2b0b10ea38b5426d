package com.velberio.minishop.phone.commons.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velberio.minishop.R;

import app.resources2.AppStyles;

/**
 * Horizontal search bar that reports searches, QR taps and text changes to an optional listener;
 * each is skipped while none is set.
 */
public class SearchBarView extends LinearLayout {
    public interface SearchBarListener {
        void onSearch(String query);

        void onQrCodeClick();

        void onQueryChanged(String query);
    }
    //declare attrs
    String hint;
    EditText keywordEditText;
    ImageButton qrCodeButton;
    ImageButton searchButton;
    ImageButton clearButton;

    private SearchBarListener listener;

    public SearchBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        //get attrs
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyles.SearchBarView, 0, 0);
        // Index 0 is the first attribute of AppStyles.SearchBarView; an absent or empty value
        // keeps the hint from the layout.
        hint = typedArray.getString(0);
        // The TypedArray must be recycled once read and is not used after this.
        typedArray.recycle();
        //load main layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated children to this view and returns this view, so the
        // lookups below search it.
        View viewSearchBar = inflater.inflate(R.layout.search_bar_view, this, true);
        //get ui components
        qrCodeButton = viewSearchBar.findViewById(R.id.search_bar_qrCodeImageButton);
        keywordEditText = viewSearchBar.findViewById(R.id.search_bar_keywordEditText);
        if (hint != null && !hint.isEmpty()) {
            keywordEditText.setHint(hint);
        }
        searchButton = viewSearchBar.findViewById(R.id.search_bar_searchButton);
        clearButton = viewSearchBar.findViewById(R.id.search_bar_clearTextButton);
        // Must run after all four views are looked up, since each setup method uses them.
        initListeners();
    }

    private void setupClearButton() {
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher, so the listener gets an empty query and
                // the button hides.
                keywordEditText.setText("");
            }
        });
    }

    private void setupTextWatcher() {
        keywordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // Fires on every edit, including changes made in code such as the clear
                    // button's setText.
                    listener.onQueryChanged(s.toString());
                }
                if (s != null && s.length() > 0) {
                    clearButton.setVisibility(VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the field does not
                    // shift when text appears.
                    clearButton.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        keywordEditText.setOnEditorActionListener(this::onEditorAction);
    }

    private void initListeners() {
        setupTextWatcher();
        setupSearchButton();
        setupQrButton();
        setupClearButton();
    }

    private void setupQrButton() {
        qrCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQrCodeClick();
                }
            }
        });
    }

    private void setupSearchButton() {
        searchButton.setOnClickListener(this::onSearchClick);
    }

    /**
     * Consumes the search action only when a listener exists; otherwise returns false and the
     * keyboard's default handling applies.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (listener != null) {
                listener.onSearch(keywordEditText.getText().toString());
                return true;
            }
        }
        return false;
    }

    private void onSearchClick(View view) {
        if (listener != null) {
            listener.onSearch(keywordEditText.getText().toString());
        }
    }

    public String getText() {
        return keywordEditText.getText().toString();
    }

    public void setListener(SearchBarListener listener) {
        this.listener = listener;
    }
}
