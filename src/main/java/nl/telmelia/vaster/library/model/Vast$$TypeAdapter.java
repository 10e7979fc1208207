package nl.telmelia.vaster.library.model;

import nl.telmelia.vaster.library.parser.AnnotatedTypeAdapter;

/**
 * The TikXml adapter of the VAST root element, looked up by name when VastLoader reads a Vast; the
 * elements below it are read by the same annotation-driven adapter.
 */
public class Vast$$TypeAdapter extends AnnotatedTypeAdapter<Vast> {
    public Vast$$TypeAdapter() {
        super(Vast.class);
    }
}
