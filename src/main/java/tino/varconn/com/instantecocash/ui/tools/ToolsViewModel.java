/*
 * Holds the single text string the tools screen can observe, set once to a fixed prompt when the
 * view model is created.
 */
package tino.varconn.com.instantecocash.ui.tools;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToolsViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ToolsViewModel() {
        mText = new MutableLiveData<>();
        // Set once here and never changed afterwards, so observers always receive this same text.
        mText.setValue("Press Back or Open Navigation Drawer To Return");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
