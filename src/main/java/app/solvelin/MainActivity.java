/*
 * Android activity whose behavior all comes, unchanged, from Capacitor's BridgeActivity.
 */
package app.solvelin;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
