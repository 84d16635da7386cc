/*
 * Shows the Tools screen: a single text view whose content comes from ToolsViewModel's text
 * LiveData and is updated each time that value changes.
 */
package tino.varconn.com.instantecocash.ui.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import tino.varconn.com.instantecocash.R;

public class ToolsFragment extends Fragment {

    private ToolsViewModel toolsViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance
        // survives a configuration change.
        toolsViewModel =
                ViewModelProviders.of(this).get(ToolsViewModel.class);
        View root = inflater.inflate(R.layout.fragment_tools, container, false);
        final TextView textView = root.findViewById(R.id.text_tools);
        // The observer is tied to the fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        toolsViewModel.getText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
