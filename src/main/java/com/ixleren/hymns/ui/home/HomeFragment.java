package com.ixleren.hymns.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixleren.hymns.R;

import app.bible.TextChangeListener;
import app.tasks.SearchRunnable;

/**
 * The Search tab: a search field whose results show below it, as a BookSelectionFragment, half a
 * second after typing stops.
 */
public class HomeFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SearchRunnable pendingSearch;
    public EditText searchField;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        searchField = root.findViewById(R.id.search_field);
        return root;
    }

    /** The watcher comes after the field's restored text, whose results are restored with them. */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        searchField.addTextChangedListener(new TextChangeListener(2, this));
    }

    public final void setQuery(String query) {
        searchField.setText(query);
    }
}
