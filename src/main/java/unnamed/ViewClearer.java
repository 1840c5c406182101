/*
 * Clears a clearable autocomplete field by setting its text to the empty string.
 */
package unnamed;

import com.ixdeza.languagetopically.italian.wegets.ClearableAutoCompleteTextView;

public class ViewClearer implements Clearable{
    final ClearableAutoCompleteTextView view;

    public ViewClearer(ClearableAutoCompleteTextView view){
        this.view = view;
    }

    @Override
    public void clear() {
        view.setText("");
    }
}
