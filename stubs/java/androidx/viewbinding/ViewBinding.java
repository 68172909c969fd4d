// Stand-in for androidx.databinding:viewbinding, which no registry here serves: the served cropper
// (com.vanniktech:android-image-cropper) inflates its view through a generated binding of this type.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
