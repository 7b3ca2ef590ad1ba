package anthropic.trueguide.academic.student.NewUI;

// Stand-in for the SabPaisa payment gateway checkout; it takes no payment.
public class SabpaisaCheckout {
}
