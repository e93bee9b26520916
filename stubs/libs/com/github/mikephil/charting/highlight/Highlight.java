// Stand-in for MPAndroidChart's Highlight: a highlighted point; the app only ever clears highlights (the real library is not served by any registry).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
