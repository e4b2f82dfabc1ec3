/*
 * Helpers that read and drive the old tender screens through their RecyclerView with id
 * recyclerView, casting its adapter to TenderAdapter or AreaAdapter to fit the screen. Tenders are
 * matched by name, and a name that is absent raises an AssertionError that lists what the screen
 * holds. Every tap helper calls StandIn.settle() after clicking, so callers can assert on the
 * result straight away.
 */
package com.velnotia.dayrecord.tender;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;
import com.velnotia.dayrecord.tender.adapter.AreaAdapter;
import com.velnotia.dayrecord.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.tender.model.Area;
import com.velnotia.dayrecord.tender.model.Tender;

import java.util.ArrayList;
import java.util.List;

/** Test support for the old tender module (tender/*): reading and working its screens. */
final class OldTenderSteps {

    private OldTenderSteps() {
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** The tenders the screen's list holds. */
    static List<Tender> tenders(Activity screen) {
        // The cast throws ClassCastException if the screen's list holds areas rather than tenders.
        return ((TenderAdapter) list(screen).getAdapter()).getDatas();
    }

    static List<String> names(Activity screen) {
        List<String> names = new ArrayList<>();
        for (Tender tender : tenders(screen)) {
            names.add(tender.getInviteTendersName());
        }
        return names;
    }

    /**
     * Returns the first tender with this name, so with duplicate names the later ones are never
     * reached.
     */
    static Tender tender(Activity screen, String name) {
        for (Tender tender : tenders(screen)) {
            if (name.equals(tender.getInviteTendersName())) {
                return tender;
            }
        }
        throw new AssertionError("no " + name + " in " + names(screen));
    }

    /** The area cards as the screen shows them: "name amount". */
    static List<String> areas(Activity screen) {
        RecyclerView list = list(screen);
        List<String> cards = new ArrayList<>();
        // getItemCount covers every item in the adapter, and each card is read through
        // TenderScreens.row at the same position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = TenderScreens.row(list, i);
            // Name and count are joined with one space, for example "华东区" and "3" give "华东区 3".
            cards.add(((TextView) card.findViewById(R.id.pm_name)).getText() + " "
                    + ((TextView) card.findViewById(R.id.num)).getText());
        }
        return cards;
    }

    /** Taps the card of this area. */
    static void tapArea(Activity screen, String name) throws Exception {
        List<Area> data = ((AreaAdapter) list(screen).getAdapter()).getDatas();
        for (int i = 0; i < data.size(); i++) {
            // The index of the matching Area in the adapter data is used as the row position, so
            // the two must be in the same order.
            if (name.equals(data.get(i).getProvinceName())) {
                TenderScreens.row(list(screen), i).findViewById(R.id.card_view).performClick();
                StandIn.settle();
                return;
            }
        }
        throw new AssertionError("no area " + name);
    }

    /** The row of the tender with this name. */
    static View row(Activity screen, String name) {
        // indexOf gives the first match, which is the same row that tender() would return for this
        // name.
        int index = names(screen).indexOf(name);
        if (index < 0) {
            throw new AssertionError("no " + name + " in " + names(screen));
        }
        return TenderScreens.row(list(screen), index);
    }

    /** The label of a row's swipe button (R.id.tv_first, tv_second, tv_third), or null when it is hidden. */
    static String button(Activity screen, String name, int button) {
        TextView view = row(screen, name).findViewById(button);
        // A hidden button returns null, so a caller can tell a hidden action from an empty label.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    static void tap(Activity screen, String name, int button) throws Exception {
        row(screen, name).findViewById(button).performClick();
        StandIn.settle();
    }
}
