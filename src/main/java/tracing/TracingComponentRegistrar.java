/*
 * Rewraps each component from a ComponentRegistrar whose i() gives a name, so that its h().a(...)
 * call runs between Tracing.begin and Tracing.end under that name. Components with no name pass
 * through unchanged, and the list keeps the registrar's order.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import ga.c_2;
import ga.d_2;
import ga.i_2;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements i_2 {
    private static Object traceComponent(String spanName, c_2 component, d_2 wrapped) {
        try {
            Tracing.begin(spanName);
            return component.h().a(wrapped);
        } finally {
            Tracing.end();
        }
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        List<c_2> wrappedComponents = new ArrayList<>();
        for (c_2 component : (List<c_2>) componentRegistrar.getComponents()) {
            String spanName = component.i();
            if (spanName != null) {
                // The copy is needed because component is reassigned on the next line, and a
                // lambda may capture only effectively final locals.
                c_2 original = component;
                component = component.t(wrapped -> traceComponent(spanName, original, wrapped));
            }
            wrappedComponents.add(component);
        }
        return wrappedComponents;
    }
}
