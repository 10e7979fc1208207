package concertdetailinjection;

import nl.obleria.npo.luister.classical.concerts.detail.ClassicalConcertDetailFragment;

/**
 * Injection entry point for {@link ClassicalConcertDetailFragment}. The fragment component implements it.
 */
public interface ClassicalConcertDetailFragmentInjector {
    void inject(ClassicalConcertDetailFragment fragment);
}
