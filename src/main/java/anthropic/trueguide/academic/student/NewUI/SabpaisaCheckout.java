// Stand-in for the SabPaisa payment gateway checkout; it takes no payment.
package anthropic.trueguide.academic.student.NewUI;

public class SabpaisaCheckout {
}
