/*
 * Stand-in for the phone's GL ES 1.x binding (test class path only, ahead of android-all): the android-all class
 * loads native code that the JVM lacks as soon as EGL10's constants are made. Nothing draws through it; libGDX
 * draws through the device stand-in's GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
