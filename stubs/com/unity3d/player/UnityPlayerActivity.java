// Stand-in for Unity's com.unity3d.player.UnityPlayerActivity (part of Unity's player, which is
// not rebuilt here). It is a plain Activity so CustomActivity can extend it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
