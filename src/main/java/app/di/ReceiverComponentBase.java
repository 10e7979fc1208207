package app.di;

/**
 * Abstract with no members. Its contract is only the interfaces listed.
 */
public abstract class ReceiverComponentBase implements pb.e_2, tb.d_2.b_2, vb.a_2 {
}
