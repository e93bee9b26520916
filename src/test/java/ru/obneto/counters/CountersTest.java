/*
 * Drives the meter screens against the stub: the meter list, one meter's history with its chart,
 * and the send screen. tapCounter reaches a meter the way a user does, by opening the list and
 * tapping a row, and returns the started intent that CounterActivity or SendCounterActivity is
 * then built from. send fills up to three value fields and taps send. It returns null when the
 * screen finished, or otherwise the dialog's message. readings fetches the stub's stored values
 * for a meter so tests can check what was saved.
 */
package ru.obneto.counters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.models.Counter;
import ru.obneto.utils.DateAxisValueFormatter;
import ru.obneto.views.counters.CounterActivity;
import ru.obneto.views.counters.CountersActivity;
import ru.obneto.views.counters.SendCounterActivity;

public class CountersTest extends BackendTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static ListView list(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        // Waits until the screen's load has set an adapter, so rows can be read right after.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** Opens the meter list and taps the meter at this row, as the user reaches a meter. */
    private Intent tapCounter(int position) {
        CountersActivity counters = Robolectric.buildActivity(CountersActivity.class).setup().get();
        ListView list = list(counters, R.id.lvCounters);
        list.performItemClick(row(list, position), position, position);
        // The intent for the tapped meter is taken off the list screen, so it is returned only
        // once.
        return shadowOf(counters).getNextStartedActivity();
    }

    private SendCounterActivity openSend(int position) {
        return Robolectric.buildActivity(SendCounterActivity.class, tapCounter(position)).setup().get();
    }

    /** Fills the fields, taps send and waits for the screen to finish or show its dialog. */
    private String send(SendCounterActivity activity, String... values) {
        int[] ids = {R.id.etNewValue1, R.id.etNewValue2, R.id.etNewValue3};
        // Only as many fields as values given are filled; the rest keep their content.
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.btnSend).performClick();
        // The wait ends when the screen finishes after a successful send or when an AlertDialog,
        // such as the validation or error message, appears.
        await(() -> activity.isFinishing() || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Finishing is checked first, so a success returns null even if an older dialog exists.
        if (activity.isFinishing()) {
            return null;
        }
        dialog.dismiss();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private JsonArray readings(int counterId) {
        return stub.where("counter_values", "counter_id", counterId);
    }

    @Test
    public void listShowsTheCurrentObjectsMetersAndOpensOne() {
        signIn("9001112233");
        CountersActivity activity = Robolectric.buildActivity(CountersActivity.class).setup().get();
        ListView list = list(activity, R.id.lvCounters);

        // The current object has three meters, and the third has no place, so its place line is
        // hidden.
        assertEquals(3, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Электроэнергия", text(first, R.id.tvName));
        assertEquals("Электросчётчик Э-1001", text(first, R.id.tvNumber));
        assertEquals("Место установки: Щиток на этаже", text(first, R.id.tvPlace));
        assertEquals("Холодное водоснабжение", text(row(list, 1), R.id.tvName));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tvPlace).getVisibility());
        // The range request is awaited before tvRange is read; the seed's range reply leaves the
        // any-day text.
        await(() -> stub.log().stream().anyMatch(l -> l.startsWith("GET /api/counter/range")));
        assertEquals(activity.getString(R.string.counters_any_day), text(activity.getWindow().getDecorView(), R.id.tvRange));

        list.performItemClick(row(list, 1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CounterActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 must start CounterActivity with the Counter whose id is "2".
        assertEquals("2", ((Counter) intent.getParcelableExtra("Counter")).getId());
    }

    @Test
    public void historyShowsNewestFirstAndInTheChart() {
        signIn("9001112233");
        CounterActivity activity = Robolectric.buildActivity(CounterActivity.class, tapCounter(0)).setup().get();
        ListView values = list(activity, R.id.lvValues);

        // The newest reading is row 0. Each value text is the number, a space and the unit, which
        // is empty for this meter.
        assertEquals(3, values.getAdapter().getCount());
        View newest = row(values, 0);
        assertEquals("20.11.2026", text(newest, R.id.tvDate));
        assertEquals("1480.0 ", text(newest, R.id.tvValue1));
        assertEquals("950.0 ", text(newest, R.id.tvValue2));
        assertEquals("Дата поверки: 15.03.2024", text(activity.getWindow().getDecorView(), R.id.tvVerification));

        LineChart chart = activity.findViewById(R.id.chart);
        LineData data = chart.getData();
        // There is one data set per tariff value, and entry 2 of set 0 holds 1480, the newest
        // value in the list, so the chart runs oldest to newest while the list runs newest first.
        assertEquals(3, data.getDataSetCount());
        assertEquals(1480f, data.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0);
        assertEquals(375f, data.getDataSetByIndex(2).getEntryForIndex(2).getY(), 0);
        assertTrue(chart.getXAxis().getValueFormatter() instanceof DateAxisValueFormatter);

        activity.findViewById(R.id.fabSend).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendCounterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((Counter) intent.getParcelableExtra("Counter")).getId());
    }

    @Test
    public void sentReadingTopsTheHistoryOnReturn() {
        signIn("9001112233");
        CounterActivity counter = Robolectric.buildActivity(CounterActivity.class, tapCounter(1)).setup().get();
        list(counter, R.id.lvValues);
        counter.findViewById(R.id.fabSend).performClick();
        Intent sendIntent = shadowOf(counter).getNextStartedActivity();
        SendCounterActivity send = Robolectric.buildActivity(SendCounterActivity.class, sendIntent).setup().get();

        // An empty value is rejected on the screen with no request to the stub.
        assertEquals("Пожалуйста, введите показания счетчика", send(send, ""));
        assertFalse(stub.log().stream().anyMatch(l -> l.startsWith("POST /api/counter/send")));

        // A valid value finishes the screen with RESULT_OK.
        assertEquals(null, send(send, "120.5"));
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        // The result is delivered to the history screen by hand, as Robolectric does not route it.
        // Meter 2 had two readings, so a count of three means the history reloaded with the new
        // one on top.
        shadowOf(counter).receiveResult(sendIntent, Activity.RESULT_OK, new Intent());
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        ListView values = counter.findViewById(R.id.lvValues);
        await(() -> values.getAdapter().getCount() == 3);
        assertEquals(today, text(row(values, 0), R.id.tvDate));
        assertEquals("120.5 м3", text(row(values, 0), R.id.tvValue1));
    }

    @Test
    public void multiTariffMeterSendsThreeValues() {
        signIn("9001112233");
        SendCounterActivity send = openSend(0);
        // Meter 1 has three tariffs, so the third field is shown and the first carries the hint
        // T1.
        assertEquals(View.VISIBLE, send.findViewById(R.id.etNewValue3).getVisibility());
        assertEquals("T1", ((EditText) send.findViewById(R.id.etNewValue1)).getHint().toString());

        assertEquals(null, send(send, "1500", "960", "380"));
        // Meter 1 had three readings, so the new one is the fourth record.
        JsonObject reading = readings(1).get(3).getAsJsonObject();
        assertEquals(960f, reading.get("value2").getAsFloat(), 0);
        assertEquals(380f, reading.get("value3").getAsFloat(), 0);
    }

    @Test
    public void readingOutsideTheDaysGetsTheServersMessageOtherFailuresTheGenericOne() {
        signIn("9001112233");
        int day = LocalDate.now().getDayOfMonth();
        // The range is built to exclude today: day 1 to yesterday, or days 2 to 3 on the first of
        // the month. On the 10th, for example, it is "1;9".
        String range = day == 1 ? "2;3" : "1;" + (day - 1);
        // The range is set on object 11, and the send screen for meter 2 then shows that setting.
        stub.byId("objects", 11).addProperty("counter_range", range);
        SendCounterActivity send = openSend(1);
        TextView tvRange = send.findViewById(R.id.tvRange);
        await(() -> tvRange.getVisibility() == View.VISIBLE);
        String[] days = range.split(";");
        assertEquals("Показания принимаются с " + days[0] + " по " + days[1] + " число", tvRange.getText().toString());

        assertEquals("Показания принимаются с " + days[0] + " по " + days[1] + " число", send(send, "130"));
        // The refused reading is not stored, since meter 2 still has two readings, and send stays
        // enabled for another try.
        assertEquals(2, readings(2).size());
        assertTrue(send.findViewById(R.id.btnSend).isEnabled());

        stub.reset();
        // After stub.reset, the next send must fail with the generic send error instead of the
        // server's range message.
        assertEquals(send.getString(R.string.error_send_counter), send(send, "130"));
    }
}
