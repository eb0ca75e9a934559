// Stand-in for TakePhoto 4.0: decides, by its permissions, whether a TakePhoto call may run now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
