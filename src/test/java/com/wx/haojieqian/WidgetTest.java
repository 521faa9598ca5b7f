/*
 * Builds each custom view on the application context and checks how it takes progress or velocity
 * values and how one view measures.
 */
package com.wx.haojieqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wx.haojieqian.widget.MoneyDashBoardView;
import com.wx.haojieqian.widget.RateTextCircularProgressBar;
import com.wx.haojieqian.widget.WaveView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The custom views take their progress within their ranges.
 */
public class WidgetTest extends AppCase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rateTextShowsThePercentOfTheProgress() {
        RateTextCircularProgressBar bar = new RateTextCircularProgressBar(context);
        bar.setMax(200);
        bar.setProgress(50);
        // 50 of 200 shows 25%; 199 of 200 shows 99%, so 99.5 is rounded down, not up to 100.
        assertEquals("25%", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.setProgress(199);
        assertEquals("99%", ((TextView) bar.getChildAt(1)).getText().toString());
    }

    @Test
    public void waveRefusesAProgressOutsideZeroToHundred() {
        WaveView wave = new WaveView(context);
        wave.setProgress(40);
        // Both values just outside 0 to 100 throw, and the progress stays at the 40 set before.
        assertThrows(RuntimeException.class, () -> wave.setProgress(101));
        assertThrows(RuntimeException.class, () -> wave.setProgress(-1));
        assertEquals(40, wave.getProgress());
    }

    @Test
    public void dashBoardIgnoresAVelocityOutsideItsRange() {
        MoneyDashBoardView dashBoard = new MoneyDashBoardView(context);
        // 5000 is accepted; 20001 and -1 are ignored, leaving 5000.
        dashBoard.setVelocity(5000);
        dashBoard.setVelocity(20001);
        dashBoard.setVelocity(-1);
        assertEquals(5000, dashBoard.getVelocity());
    }

    @Test
    public void dashBoardMeasuresTheDialBelowItsCentreOnTheFirstPass() {
        MoneyDashBoardView dashBoard = new MoneyDashBoardView(context);
        // Width is fixed at 600 and height left free; a height over 300 puts the dial below the
        // centre of that width.
        dashBoard.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(dashBoard.getMeasuredHeight() > 300);
    }
}
