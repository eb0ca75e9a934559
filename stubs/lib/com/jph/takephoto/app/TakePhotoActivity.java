// Stand-in for TakePhoto 4.0: the library's own photo activity, named by callers for their log tag.
package com.jph.takephoto.app;

import android.app.Activity;

public class TakePhotoActivity extends Activity {
}
