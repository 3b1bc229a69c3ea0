// Stand-in for androidx.viewbinding:viewbinding, which the registry here does not serve: the
// interface the app's generated binding classes implement.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
