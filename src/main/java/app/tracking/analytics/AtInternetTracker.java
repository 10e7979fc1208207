package app.tracking.analytics;

import com.atinternet.tracker.a0;
import com.atinternet.tracker.b1;
import com.atinternet.tracker.l1;
import com.atinternet.tracker.r;
import com.atinternet.tracker.s;
import com.atinternet.tracker.v;

import java.util.HashMap;

import analytics.events.ActionEvent;
import analytics.events.Event;
import analytics.events.PanelChoiceEvent;
import analytics.events.properties.EventProperties;
import app.tracking.EventHandler;

/**
 * Maps events onto the tracker. "contentView" events become views; ActionEvent and
 * PanelChoiceEvent become action calls, and any other event is ignored.
 */
public class AtInternetTracker implements EventHandler {

    private final l1 tracker;
    private EventProperties lastContext;

    public static class Builder {
        Site site;
        /**
         * Evaluated when the Builder is constructed, not when build() runs.
         */
        l1 tracker = com.atinternet.tracker.b_2.b().a();

        public Builder(Site site) {
            this.site = site;
        }

        public AtInternetTracker build() {
            return new AtInternetTracker(tracker, site);
        }

    }

    /**
     * site must be non-null, since its value is read here.
     */
    AtInternetTracker(l1 tracker, Site site) {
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

        tracker.A(initialContext, null, true);

    }


    private void onContextChanged(EventProperties properties) {
        if (properties != null) {
            tracker.d();
            throw new NullPointerException();
        } else {
            tracker.d().a();
        }
    }

    @Override
    public void handle(Event event) {
        // Identity comparison: an equal but distinct properties object still counts as a change.
        if (lastContext != event.eventProperties) {
            onContextChanged(event.eventProperties);
        }

        // The event type is checked before the class, so a "contentView" ActionEvent or
        // PanelChoiceEvent goes to handleContentView. eventType must be non-null.
        if (event.eventType.equals("contentView")) {
            handleContentView(event);
        } else if (event instanceof ActionEvent) {
            handleAction((ActionEvent) event);
        } else if (event instanceof PanelChoiceEvent) {
            handleRecommendation((PanelChoiceEvent) event);
        }
    }

    protected v createEvent(Event e) {
        return tracker.c().a()
                .o(e.context.name)
                .k(e.context.type)
                .l(e.context.clientId)
                .m(e.eventType)
                .n(e.context.priority);
    }

    protected b1 createViewEvent(Event e) {
        b1 view = tracker.g().a()
                .l(e.context.name)
                .h(e.context.type)
                .i(e.context.clientId)
                .j(e.context.source)
                .k(e.context.priority);
        addCustomVariables(view.d(), e);
        return view;
    }

    /**
     * Fills slots 1 to 12 and 14; slot 13 is never set here. destination, reason, timing and kind
     * must be non-null because getValue() is called on them. Null string fields are skipped by
     * addVariable.
     */
    protected void addCustomVariables(s custom, Event e) {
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
     * A null value leaves the slot unset. Other values are wrapped in brackets, so "news" becomes
     * "[news]".
     */
    protected void addVariable(s custom, int n, String value) {
        if (value == null) return;
        custom.a(n, String.format("[%s]", value), r.a.App);
    }

    protected void handleAction(ActionEvent ae) {
        v event = createEvent(ae);
        // An action type not listed below makes no call on the built object.
        switch (ae.actionType) {
            case Exit:
                event.g();
                break;
            case Navigation:
                event.h();
                break;
            case Download:
                event.f();
                break;
            case Action:
                event.j();
                break;
            default:
                break;
        }
    }

    protected void handleRecommendation(PanelChoiceEvent pce) {
        v event = createEvent(pce);
        a0 recrequest = event.d(pce.detail, -1, -1);
        // Only "choice" events read the first destination, so their destinations list must not be
        // empty or get(0) throws.
        if ("choice".equals(pce.eventType)) {
            recrequest.e(pce.destinations.get(0).index());
        }
        event.i();
    }

    protected void handleContentView(Event ve) {
        b1 event = createViewEvent(ve);
        event.g();
    }

}
