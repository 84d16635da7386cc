/*
 * Holds one observable text string, set to a fixed message in the constructor and exposed
 * read-only through getText.
 */
package tino.varconn.com.instantecocash.ui.usd;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class UsdViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public UsdViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is home fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
