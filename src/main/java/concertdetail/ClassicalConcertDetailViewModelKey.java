package concertdetail;

/**
 * The key of ClassicalConcertDetailViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class ClassicalConcertDetailViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.classical.concerts.detail.ClassicalConcertDetailViewModel";
    }
}
