/*
 * Turns analytics events into AT Internet tracker hits: content views become screen hits carrying
 * numbered custom variables, action events become gestures sent according to their action kind,
 * and panel-choice events become gestures sent as internal searches. handle() first checks whether
 * the event's properties object differs from the one seen last and, if so, updates the visitor
 * identity, then routes the event by type. The constructor pushes a fixed configuration into the
 * tracker once, so hits sent later use that site and domain setup.
 */
package app.tracking.analytics;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.CustomVars;
import com.atinternet.tracker.Gesture;
import com.atinternet.tracker.InternalSearch;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.Tracker;

import java.util.HashMap;

import analytics.events.ActionEvent;
import analytics.events.Event;
import analytics.events.PanelChoiceEvent;
import analytics.events.model.EventProperties;
import app.tracking.EventHandler;

public class AtInternetTracker implements EventHandler {

    private final Tracker tracker;
    /**
     * Properties object of the most recent event, compared by reference; it starts null, so a
     * first event with null properties counts as unchanged.
     */
    private EventProperties lastContext;

    /**
     * Collects the site and uses the library's default tracker, so callers only have to choose a
     * site.
     */
    public static class Builder {
        Site site;
        Tracker tracker = ATInternet.getInstance().getDefaultTracker();

        public Builder(Site site) {
            this.site = site;
        }

        public AtInternetTracker build() {
            return new AtInternetTracker(tracker, site);
        }

    }

    /**
     * Package-private, so code outside this package gets an instance through the Builder; the
     * site's numeric id is stored under "site" in the configuration.
     */
    AtInternetTracker(Tracker tracker, Site site) {
        this.tracker = tracker;
        HashMap<String, Object> initialContext = new HashMap<>();
        initialContext.put("log", "atconnect");
        initialContext.put("logSSL", "atconnect");
        initialContext.put("domain", "broadcaster.example");
        initialContext.put("site", site.getValue());
        initialContext.put("storage", "never");
        initialContext.put("secure", true);
        initialContext.put("persistIdentifiedVisitor", false);
        initialContext.put("pixelPath", "/");
        initialContext.put("identifier", "UUID");

        tracker.setConfig(initialContext, null, true);

    }


    /**
     * Runs only when handle() sees a different properties reference, not on every event.
     */
    private void onContextChanged(EventProperties properties) {
        if (properties != null) {
            // EventProperties carries no visitor identifier, so there is nothing to set.
        } else {
            // A null properties object clears any identified visitor held by the tracker.
            tracker.IdentifiedVisitor().unset();
        }
    }

    @Override
    public void handle(Event event) {
        // Uses != rather than equals, so a new properties object with identical content still
        // counts as a change.
        if (lastContext != event.eventProperties) {
            lastContext = event.eventProperties;
            onContextChanged(event.eventProperties);
        }

        // The event type is tested before the class checks, so any event typed "contentView" is
        // sent as a screen view even if it is an ActionEvent; eventType must be non-null, and
        // events matching no branch are dropped.
        if (event.eventType.equals("contentView")) {
            handleContentView(event);
        } else if (event instanceof ActionEvent) {
            handleAction((ActionEvent) event);
        } else if (event instanceof PanelChoiceEvent) {
            handleRecommendation((PanelChoiceEvent) event);
        }
    }

    /**
     * Builds a gesture whose third chapter is the event type, whereas screen views use the context
     * source there.
     */
    protected Gesture createEvent(Event e) {
        return tracker.Gestures().add()
                .setName(e.context.name)
                .setChapter1(e.context.type)
                .setChapter2(e.context.clientId)
                .setChapter3(e.eventType)
                .setLevel2(e.context.priority);
    }

    protected Screen createViewEvent(Event e) {
        Screen view = tracker.Screens().add()
                .setName(e.context.name)
                .setChapter1(e.context.type)
                .setChapter2(e.context.clientId)
                .setChapter3(e.context.source)
                .setLevel2(e.context.priority);
        addCustomVariables(view.CustomVars(), e);
        return view;
    }

    /**
     * Slots 1 to 12 and 14 are filled and slot 13 is left out; destination, reason, timing and
     * kind must be non-null because getValue() is called on them.
     */
    protected void addCustomVariables(CustomVars custom, Event e) {
        addVariable(custom, 1, e.context.destination.getValue());
        addVariable(custom, 2, e.context.title);
        addVariable(custom, 3, e.context.section);
        addVariable(custom, 4, e.context.reason.getValue());
        addVariable(custom, 5, e.context.mode);
        addVariable(custom, 6, e.context.timing.getValue());
        addVariable(custom, 7, e.context.kind.getValue());
        addVariable(custom, 8, e.context.campaign);
        addVariable(custom, 9, e.context.medium);
        addVariable(custom, 10, e.context.term);
        addVariable(custom, 11, e.context.content);
        addVariable(custom, 12, e.context.language);
        addVariable(custom, 14, e.context.brand);
    }


    /**
     * Null values are skipped, so their slot is absent; for example, a title "News" is added to
     * slot 2 as "[News]".
     */
    protected void addVariable(CustomVars custom, int n, String value) {
        if (value == null) return;
        custom.add(n, String.format("[%s]", value), CustomVar.CustomVarType.App);
    }

    protected void handleAction(ActionEvent ae) {
        Gesture event = createEvent(ae);
        switch (ae.actionType) {
            case Exit:
                event.sendExit();
                break;
            case Navigation:
                event.sendNavigation();
                break;
            case Download:
                event.sendDownload();
                break;
            case Action:
                event.sendTouch();
                break;
            // Any other action type still creates the gesture but sends nothing.
            default:
                break;
        }
    }

    protected void handleRecommendation(PanelChoiceEvent pce) {
        Gesture event = createEvent(pce);
        // The detail text becomes the search keyword.
        InternalSearch recrequest = event.InternalSearch(pce.detail, -1, -1);
        if ("choice".equals(pce.eventType)) {
            // Only "choice" events record a position, taken from the first destination's index, so
            // their destinations list must not be empty.
            recrequest.setResultPosition(pce.destinations.get(0).index());
        }
        event.sendSearch();
    }

    protected void handleContentView(Event ve) {
        Screen event = createViewEvent(ve);
        event.sendView();
    }

}
