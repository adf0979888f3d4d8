package com.arlib.floatingsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for FloatingSearchView. com.github.arimorty:floatingsearchview:2.1.1 is served, but it
 * is built on the old support library: its query card is an android.support CardView where the app
 * expects AndroidX's, and its support-library classes and resources would have to come beside
 * AndroidX's. This is a plain view group with the members the app calls: a card
 * (R.id.search_query_section) holding a bar with the drawer button, the query field
 * (R.id.search_bar_text) and the action icons of the menu named by the floatingSearch_menu
 * attribute, and below it the suggestion list, shown while the field has focus. A suggestion row
 * is the app's search_suggestion_item layout (views left_icon and body) when the app has one.
 */
public class FloatingSearchView extends FrameLayout {

    public interface OnFocusChangeListener {
        void onFocus();

        void onFocusCleared();
    }

    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    public interface OnMenuItemClickListener {
        void onActionMenuItemSelected(MenuItem item);
    }

    private final EditText queryField;
    private final ImageView leftAction;
    private final LinearLayout menuView;
    /**
     * A plain LinearLayout that holds one child view per suggestion, all built at once. The
     * library shows suggestions in a RecyclerView.
     */
    private final LinearLayout suggestionsList;
    private OnFocusChangeListener focusChangeListener;
    private OnSearchListener searchListener;
    private OnQueryChangeListener queryChangeListener;
    private OnMenuItemClickListener menuItemClickListener;
    private SearchSuggestionsAdapter.OnBindSuggestionCallback bindSuggestionCallback;
    private String oldQuery = "";
    private boolean isFocused;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar itself takes the focus that the query field gives up, or the field would get it back.
        setFocusableInTouchMode(true);
        leftAction = new ImageView(context);
        leftAction.setVisibility(GONE);
        queryField = new EditText(context);
        queryField.setId(R.id.search_bar_text);
        queryField.setSingleLine(true);
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        menuView = new LinearLayout(context);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(leftAction);
        bar.addView(queryField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(menuView);
        CardView card = new CardView(context);
        card.setId(R.id.search_query_section);
        card.addView(bar);
        suggestionsList = new LinearLayout(context);
        suggestionsList.setOrientation(LinearLayout.VERTICAL);
        suggestionsList.setVisibility(GONE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(card, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        column.addView(suggestionsList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(column, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                if (!query.equals(oldQuery) && queryChangeListener != null) {
                    queryChangeListener.onSearchTextChanged(oldQuery, query);
                }
                oldQuery = query;
            }
        });
        queryField.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus != isFocused) {
                setSearchFocusedInternal(hasFocus);
            }
        });
        queryField.setOnEditorActionListener((view, actionId, event) -> {
            if (searchListener != null) {
                searchListener.onSearchAction(getQuery());
            }
            return true;
        });
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("floatingSearch_menu".equals(attrs.getAttributeName(i))) {
                showMenu(attrs.getAttributeResourceValue(i, 0));
            } else if ("floatingSearch_searchHint".equals(attrs.getAttributeName(i))) {
                int hint = attrs.getAttributeResourceValue(i, 0);
                queryField.setHint(hint != 0 ? context.getString(hint) : attrs.getAttributeValue(i));
            }
        }
    }

    private void showMenu(int menuRes) {
        if (menuRes == 0) {
            return;
        }
        PopupMenu popup = new PopupMenu(getContext(), this);
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                ImageView action = new ImageView(getContext());
                action.setImageDrawable(item.getIcon());
                action.setContentDescription(item.getTitle());
                action.setOnClickListener(view -> {
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onActionMenuItemSelected(item);
                    }
                });
                menuView.addView(action);
            }
        }
    }

    /** The bar's left button becomes a drawer button that opens drawerLayout's start drawer. */
    public void attachNavigationDrawerToMenuButton(DrawerLayout drawerLayout) {
        // The arrow drawable stays still here. The library animates it as the drawer slides.
        leftAction.setImageDrawable(new DrawerArrowDrawable(getContext()));
        leftAction.setVisibility(VISIBLE);
        leftAction.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
    }

    public void setSearchHint(String searchHint) {
        queryField.setHint(searchHint);
    }

    public String getQuery() {
        return queryField.getText().toString();
    }

    public void clearQuery() {
        queryField.setText("");
    }

    /** Returns true when this call took the focus away from the search bar. */
    public boolean setSearchFocused(boolean focused) {
        boolean updatedToNotFocused = !focused && isFocused;
        if (focused != isFocused) {
            setSearchFocusedInternal(focused);
        }
        return updatedToNotFocused;
    }

    public boolean isSearchBarFocused() {
        return isFocused;
    }

    public void clearSearchFocus() {
        setSearchFocused(false);
    }

    private void setSearchFocusedInternal(boolean focused) {
        isFocused = focused;
        InputMethodManager keyboard = getContext().getSystemService(InputMethodManager.class);
        // Suggestions appear and vanish at once, without the library's animations or background
        // dimming.
        suggestionsList.setVisibility(focused ? VISIBLE : GONE);
        if (focused) {
            queryField.requestFocus();
            if (keyboard != null) {
                keyboard.showSoftInput(queryField, 0);
            }
            if (focusChangeListener != null) {
                focusChangeListener.onFocus();
            }
        } else {
            queryField.clearFocus();
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            if (focusChangeListener != null) {
                focusChangeListener.onFocusCleared();
            }
        }
    }

    /** Replaces the suggestion rows; each row is bound by the bind callback after its body text is set. */
    public void swapSuggestions(List<? extends SearchSuggestion> newSearchSuggestions) {
        suggestionsList.removeAllViews();
        Context context = getContext();
        int layout = getResources().getIdentifier("search_suggestion_item", "layout", context.getPackageName());
        for (int position = 0; position < newSearchSuggestions.size(); position++) {
            SearchSuggestion item = newSearchSuggestions.get(position);
            View row;
            ImageView leftIcon;
            TextView body;
            if (layout != 0) {
                row = LayoutInflater.from(context).inflate(layout, suggestionsList, false);
                leftIcon = row.findViewById(getResources().getIdentifier("left_icon", "id", context.getPackageName()));
                body = row.findViewById(getResources().getIdentifier("body", "id", context.getPackageName()));
            } else {
                LinearLayout line = new LinearLayout(context);
                leftIcon = new ImageView(context);
                body = new TextView(context);
                line.addView(leftIcon);
                line.addView(body, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                row = line;
            }
            body.setText(item.getBody());
            row.setOnClickListener(view -> {
                if (searchListener != null) {
                    searchListener.onSuggestionClicked(item);
                }
            });
            if (bindSuggestionCallback != null) {
                bindSuggestionCallback.onBindSuggestion(row, leftIcon, body, item, position);
            }
            suggestionsList.addView(row);
        }
    }

    public void clearSuggestions() {
        swapSuggestions(new ArrayList<>());
    }

    public void setOnBindSuggestionCallback(SearchSuggestionsAdapter.OnBindSuggestionCallback callback) {
        this.bindSuggestionCallback = callback;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        this.queryChangeListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }
}
