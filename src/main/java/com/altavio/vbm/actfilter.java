package com.altavio.vbm;

// Filter screen: nothing opens it or calls a member; only its type is named by the other modules.
public class actfilter extends android.app.Activity {
}
