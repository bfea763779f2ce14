/*
 * Static logging facade that turns any value, or pair of values, into one string and sends it with
 * a one-letter level to three sinks in turn: FloatManager's log, CrashHandler.writeLog and
 * android.util.Log under one fixed tag. Each level method boxes primitives, renders the value
 * through toString and returns the int that the package-private log gets from android.util.Log.
 * toString writes null as "<null>" and spells out the elements of common array types. The class
 * also reaches the running Application by reflection on a hidden framework class, and
 * getAppContext returns null instead of throwing.
 */
package com.lanlaren;

import android.content.Context;

import com.lanlaren.fw.FloatManager;

import java.lang.reflect.Method;
import java.util.Arrays;

public class Log {
  /**
   * Tag given to every android.util.Log call that log makes, so all messages from these methods
   * share one tag.
   */
  private static String TAG = "AGC";
  /**
   * Callback shape that takes a level letter and a message and returns an int, the same shape as
   * log.
   */
  public static interface Hander {
    int log( String level, String msg );
  };
  static Hander[] handers = new Hander[]{};
  /**
   * Debug overloads for one value: a primitive is boxed so that toString(Object) can render it,
   * e.g. d(3) logs "3" and d(2.5f) logs "2.5" at level "d".
   */
  public static int d( boolean var ) { return log( "d", toString( Boolean.valueOf( var ) ) ); }
  public static int d( int var ) { return log( "d", toString( Integer.valueOf( var ) ) ); }
  public static int d( long var ) { return log( "d", toString( Long.valueOf( var ) ) ); }
  public static int d( float var ) { return log( "d", toString( Float.valueOf( var ) ) ); }
  public static int d( double var ) { return log( "d", toString( Double.valueOf( var ) ) ); }
  /**
   * Any object goes through toString(Object), including null, which logs as "<null>".
   */
  public static int d( Object var ) { return log( "d", toString( var ) ); }
  /**
   * The typed array overloads are chosen at compile time but all reach toString(Object), which
   * checks the array type at runtime; d(new int[]{1, 2}) logs "[1, 2]".
   */
  public static int d( boolean[] var ) { return log( "d", toString( var ) ); }
  public static int d( int[] var ) { return log( "d", toString( var ) ); }
  public static int d( float[] var ) { return log( "d", toString( var ) ); }
  public static int d( double[] var ) { return log( "d", toString( var ) ); }
  public static int d( Object[] var ) { return log( "d", toString( var ) ); }
  /**
   * Two-value debug overloads render each value on its own and join them with one space, e.g.
   * d("iso", 400) logs "iso 400".
   */
  public static int d( Object var1, boolean var2 ) { return log( "d", toString( var1, Boolean.valueOf( var2 ) ) ); }
  public static int d( Object var1, int var2 ) { return log( "d", toString( var1, Integer.valueOf( var2 ) ) ); }
  public static int d( Object var1, long var2 ) { return log( "d", toString( var1, Long.valueOf( var2 ) ) ); }
  public static int d( Object var1, float var2 ) { return log( "d", toString( var1, Float.valueOf( var2 ) ) ); }
  public static int d( Object var1, double var2 ) { return log( "d", toString( var1, Double.valueOf( var2 ) ) ); }
  public static int d( Object var1, Object var2) { return log( "d", toString( var1, var2 ) ); }
  public static int d( Object var1, boolean[] var2 ) { return log( "d", toString( var1, var2 ) ); }
  public static int d( Object var1, int[] var2 ) { return log( "d", toString( var1, var2 ) ); }
  public static int d( Object var1, float[] var2 ) { return log( "d", toString( var1, var2 ) ); }
  public static int d( Object var1, double[] var2 ) { return log( "d", toString( var1, var2 ) ); }
  public static int d( Object var1, Object[] var2 ) { return log( "d", toString( var1, var2 ) ); }
  /**
   * Error overloads repeat the debug set with level "e", which log sends to android.util.Log.e.
   */
  public static int e( boolean var ) { return log( "e", toString( Boolean.valueOf( var ) ) ); }
  public static int e( int var ) { return log( "e", toString( Integer.valueOf( var ) ) ); }
  public static int e( long var ) { return log( "e", toString( Long.valueOf( var ) ) ); }
  public static int e( float var ) { return log( "e", toString( Float.valueOf( var ) ) ); }
  public static int e( double var ) { return log( "e", toString( Double.valueOf( var ) ) ); }
  public static int e( Object var ) { return log( "e", toString( var ) ); }
  public static int e( boolean[] var ) { return log( "e", toString( var ) ); }
  public static int e( int[] var ) { return log( "e", toString( var ) ); }
  public static int e( float[] var ) { return log( "e", toString( var ) ); }
  public static int e( double[] var ) { return log( "e", toString( var ) ); }
  public static int e( Object[] var ) { return log( "e", toString( var ) ); }
  /**
   * Error-level pairs are joined with a single space, the same way as the debug pairs.
   */
  public static int e( Object var1, boolean var2 ) { return log( "e", toString( var1, Boolean.valueOf( var2 ) ) ); }
  public static int e( Object var1, int var2 ) { return log( "e", toString( var1, Integer.valueOf( var2 ) ) ); }
  public static int e( Object var1, long var2 ) { return log( "e", toString( var1, Long.valueOf( var2 ) ) ); }
  public static int e( Object var1, float var2 ) { return log( "e", toString( var1, Float.valueOf( var2 ) ) ); }
  public static int e( Object var1, double var2 ) { return log( "e", toString( var1, Double.valueOf( var2 ) ) ); }
  public static int e( Object var1, Object var2) { return log( "e", toString( var1, var2 ) ); }
  public static int e( Object var1, boolean[] var2 ) { return log( "e", toString( var1, var2 ) ); }
  public static int e( Object var1, int[] var2 ) { return log( "e", toString( var1, var2 ) ); }
  public static int e( Object var1, float[] var2 ) { return log( "e", toString( var1, var2 ) ); }
  public static int e( Object var1, double[] var2 ) { return log( "e", toString( var1, var2 ) ); }
  public static int e( Object var1, Object[] var2 ) { return log( "e", toString( var1, var2 ) ); }
  /**
   * Verbose overloads use level "v", which log sends to android.util.Log.v.
   */
  public static int v( boolean var ) { return log( "v", toString( Boolean.valueOf( var ) ) ); }
  public static int v( int var ) { return log( "v", toString( Integer.valueOf( var ) ) ); }
  public static int v( long var ) { return log( "v", toString( Long.valueOf( var ) ) ); }
  public static int v( float var ) { return log( "v", toString( Float.valueOf( var ) ) ); }
  public static int v( double var ) { return log( "v", toString( Double.valueOf( var ) ) ); }
  public static int v( Object var ) { return log( "v", toString( var ) ); }
  public static int v( boolean[] var ) { return log( "v", toString( var ) ); }
  public static int v( int[] var ) { return log( "v", toString( var ) ); }
  public static int v( float[] var ) { return log( "v", toString( var ) ); }
  public static int v( double[] var ) { return log( "v", toString( var ) ); }
  public static int v( Object[] var ) { return log( "v", toString( var ) ); }
  public static int v( Object var1, boolean var2 ) { return log( "v", toString( var1, Boolean.valueOf( var2 ) ) ); }
  public static int v( Object var1, int var2 ) { return log( "v", toString( var1, Integer.valueOf( var2 ) ) ); }
  public static int v( Object var1, long var2 ) { return log( "v", toString( var1, Long.valueOf( var2 ) ) ); }
  public static int v( Object var1, float var2 ) { return log( "v", toString( var1, Float.valueOf( var2 ) ) ); }
  public static int v( Object var1, double var2 ) { return log( "v", toString( var1, Double.valueOf( var2 ) ) ); }
  public static int v( Object var1, Object var2) { return log( "v", toString( var1, var2 ) ); }
  public static int v( Object var1, boolean[] var2 ) { return log( "v", toString( var1, var2 ) ); }
  public static int v( Object var1, int[] var2 ) { return log( "v", toString( var1, var2 ) ); }
  public static int v( Object var1, float[] var2 ) { return log( "v", toString( var1, var2 ) ); }
  public static int v( Object var1, double[] var2 ) { return log( "v", toString( var1, var2 ) ); }
  public static int v( Object var1, Object[] var2 ) { return log( "v", toString( var1, var2 ) ); }
  /**
   * Info overloads use level "i", which log sends to android.util.Log.i.
   */
  public static int i( boolean var ) { return log( "i", toString( Boolean.valueOf( var ) ) ); }
  public static int i( int var ) { return log( "i", toString( Integer.valueOf( var ) ) ); }
  public static int i( long var ) { return log( "i", toString( Long.valueOf( var ) ) ); }
  public static int i( float var ) { return log( "i", toString( Float.valueOf( var ) ) ); }
  public static int i( double var ) { return log( "i", toString( Double.valueOf( var ) ) ); }
  public static int i( Object var ) { return log( "i", toString( var ) ); }
  public static int i( boolean[] var ) { return log( "i", toString( var ) ); }
  public static int i( int[] var ) { return log( "i", toString( var ) ); }
  public static int i( float[] var ) { return log( "i", toString( var ) ); }
  public static int i( double[] var ) { return log( "i", toString( var ) ); }
  public static int i( Object[] var ) { return log( "i", toString( var ) ); }
  public static int i( Object var1, boolean var2 ) { return log( "i", toString( var1, Boolean.valueOf( var2 ) ) ); }
  public static int i( Object var1, int var2 ) { return log( "i", toString( var1, Integer.valueOf( var2 ) ) ); }
  public static int i( Object var1, long var2 ) { return log( "i", toString( var1, Long.valueOf( var2 ) ) ); }
  public static int i( Object var1, float var2 ) { return log( "i", toString( var1, Float.valueOf( var2 ) ) ); }
  public static int i( Object var1, double var2 ) { return log( "i", toString( var1, Double.valueOf( var2 ) ) ); }
  public static int i( Object var1, Object var2) { return log( "i", toString( var1, var2 ) ); }
  public static int i( Object var1, boolean[] var2 ) { return log( "i", toString( var1, var2 ) ); }
  public static int i( Object var1, int[] var2 ) { return log( "i", toString( var1, var2 ) ); }
  public static int i( Object var1, float[] var2 ) { return log( "i", toString( var1, var2 ) ); }
  public static int i( Object var1, double[] var2 ) { return log( "i", toString( var1, var2 ) ); }
  public static int i( Object var1, Object[] var2 ) { return log( "i", toString( var1, var2 ) ); }
  /**
   * Every level method ends here: the message goes to the floating overlay, then to the crash log,
   * then to logcat, and the int from the logcat call is returned.
   */
  static int log( String level, String msg ) {
    // The overlay call is wrapped in a catch of Throwable, so an overlay that is missing or fails,
    // even with an Error, never keeps the message from the later sinks.
    try {
      FloatManager.getInstance().log( level, msg );
    } catch( Throwable e ) {
    }
    // This call is not wrapped, so an exception thrown here leaves log before anything reaches
    // logcat.
    CrashHandler.writeLog( level, msg );
    // A switch on a String throws NullPointerException when level is null; the level methods here
    // always pass a literal.
    switch( level ) {
      case "d": return android.util.Log.d( TAG, msg );
      case "e": return android.util.Log.e( TAG, msg );
      case "i": return android.util.Log.i( TAG, msg );
      case "v": return android.util.Log.v( TAG, msg );
      case "w": return android.util.Log.w( TAG, msg );
    }
    // Any other level letter falls through to info with the level as a prefix, e.g. log("x", "hi")
    // logs "x: hi" at info.
    return android.util.Log.i( TAG, level + ": " + msg );
  }

  /**
   * Warning overloads use level "w", which log sends to android.util.Log.w, with the same boxing
   * and pairing rules as the other levels.
   */
  public static int w( boolean var ) { return log( "w", toString( Boolean.valueOf( var ) ) ); }
  public static int w( int var ) { return log( "w", toString( Integer.valueOf( var ) ) ); }
  public static int w( long var ) { return log( "w", toString( Long.valueOf( var ) ) ); }
  public static int w( float var ) { return log( "w", toString( Float.valueOf( var ) ) ); }
  public static int w( double var ) { return log( "w", toString( Double.valueOf( var ) ) ); }
  public static int w( Object var ) { return log( "w", toString( var ) ); }
  public static int w( boolean[] var ) { return log( "w", toString( var ) ); }
  public static int w( int[] var ) { return log( "w", toString( var ) ); }
  public static int w( float[] var ) { return log( "w", toString( var ) ); }
  public static int w( double[] var ) { return log( "w", toString( var ) ); }
  public static int w( Object[] var ) { return log( "w", toString( var ) ); }
  public static int w( Object var1, boolean var2 ) { return log( "w", toString( var1, Boolean.valueOf( var2 ) ) ); }
  public static int w( Object var1, int var2 ) { return log( "w", toString( var1, Integer.valueOf( var2 ) ) ); }
  public static int w( Object var1, long var2 ) { return log( "w", toString( var1, Long.valueOf( var2 ) ) ); }
  public static int w( Object var1, float var2 ) { return log( "w", toString( var1, Float.valueOf( var2 ) ) ); }
  public static int w( Object var1, double var2 ) { return log( "w", toString( var1, Double.valueOf( var2 ) ) ); }
  public static int w( Object var1, Object var2) { return log( "w", toString( var1, var2 ) ); }
  public static int w( Object var1, boolean[] var2 ) { return log( "w", toString( var1, var2 ) ); }
  public static int w( Object var1, int[] var2 ) { return log( "w", toString( var1, var2 ) ); }
  public static int w( Object var1, float[] var2 ) { return log( "w", toString( var1, var2 ) ); }
  public static int w( Object var1, double[] var2 ) { return log( "w", toString( var1, var2 ) ); }
  public static int w( Object var1, Object[] var2 ) { return log( "w", toString( var1, var2 ) ); }

  // logs the current stack trace
  public static int s() { return d( android.util.Log.getStackTraceString( new Exception() ) ); }

  /**
   * Takes the Application from getApplication, builds a context for the app's own package with
   * CONTEXT_INCLUDE_CODE and returns that context's application context. Any exception, from the
   * reflection or from createPackageContext, gives null, so callers must check for null.
   */
  public static Context getAppContext() {
    try {
      android.app.Application app = getApplication();
      Context con = app
        .createPackageContext( app.getPackageName(), Context.CONTEXT_INCLUDE_CODE );
      return con.getApplicationContext();
    } catch ( Exception e ) {
      return null;
    }
  }
  /**
   * Calls the static getInitialApplication of android.app.AppGlobals by reflection. It throws if
   * the class or method cannot be found or invoked, and the cast fails if the result is not an
   * Application.
   */
  public static android.app.Application getApplication() throws Exception {
    Class<?> appGlobalsClass = Class.forName( "android.app.AppGlobals" );

    Method method = appGlobalsClass.getMethod( "getInitialApplication" );
    // The receiver is null because the method is static, and a null argument array counts as no
    // arguments.
    return (android.app.Application) method.invoke( null, null );
  }

  /**
   * Renders each side with toString(Object) and joins them with one space, so a null on either
   * side shows as "<null>", e.g. (null, 5) gives "<null> 5".
   */
  public static String toString( Object var1, Object var2 ) {
	return toString( var1 ) + " " + toString( var2 );
  }

  public static String toString( Object var ) {
    // A null must be caught before getClass, which would throw on it; it prints as the literal
    // "<null>".
    if ( var == null ) return "<null>";
    // Only int, float, double, char, boolean and Object arrays are spelled out element by element.
    // Long, short and byte arrays reach the fallback below and print as the array's type-and-hash
    // text.
    if ( var.getClass().isArray() ) {
      if ( var instanceof int[] )
        return Arrays.toString( (int[])var );
      if ( var instanceof float[] )
        return Arrays.toString( (float[])var );
      if ( var instanceof double[] )
        return Arrays.toString( (double[])var );
      if ( var instanceof char[] )
        return Arrays.toString( (char[])var );
      if ( var instanceof boolean[] )
        return Arrays.toString( (boolean[])var );
      // An Object[] is formatted one level deep: a String[] gives "[a, b]", but an element that is
      // itself an array prints as its type-and-hash text.
      if ( var instanceof Object[] )
        return Arrays.toString( (Object[])var );
      return var.toString();
    }
    // Values that are not arrays use their own toString, so boxed primitives print in Java's usual
    // decimal form.
    return var.toString();
  }
}
