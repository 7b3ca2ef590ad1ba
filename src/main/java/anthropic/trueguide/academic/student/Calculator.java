/*
 * Evaluates by recursive descent over one shared cursor, pos. expression handles + and -, term
 * handles * and /, and factor handles signs, parentheses and numbers. Each method leaves pos just
 * after what it consumed, which gives * and / precedence over + and -, with each level applied
 * left to right. calculate then requires pos to reach the end of the text.
 */
package anthropic.trueguide.academic.student;

/**
 * Evaluates a marks-card equation once its exam tokens are replaced by marks, e.g. "(40+35)/2":
 * numbers, + - * /, unary signs and parentheses.
 */
public class Calculator {

    private final String expr;
    private int pos = 0;

    private Calculator(String expr) {
        // Removing spaces up front lets the parsing methods compare characters directly without
        // skipping whitespace.
        this.expr = expr.replace(" ", "");
    }

    public static double calculate(String expr) {
        Calculator c = new Calculator(expr);
        double value = c.expression();
        // Without this check, text after a complete expression, such as the ")" in "2)", would be
        // silently ignored.
        if (c.pos != c.expr.length()) {
            throw new NumberFormatException("Unexpected '" + c.expr.charAt(c.pos) + "' in " + expr);
        }
        return value;
    }

    private double expression() {
        double value = term();
        while (pos < expr.length()) {
            char op = expr.charAt(pos);
            if (op == '+') { pos++; value += term(); }
            else if (op == '-') { pos++; value -= term(); }
            else break;
        }
        return value;
    }

    private double term() {
        double value = factor();
        while (pos < expr.length()) {
            char op = expr.charAt(pos);
            if (op == '*') { pos++; value *= factor(); }
            else if (op == '/') { pos++; value /= factor(); }
            else break;
        }
        return value;
    }

    private double factor() {
        if (pos >= expr.length()) throw new NumberFormatException("Incomplete expression: " + expr);
        char c = expr.charAt(pos);
        if (c == '+') { pos++; return factor(); }
        // Trace of "-(3+1)*2": term calls factor, which sees '-' and recurses into '(' to get 4,
        // so it returns -4; term then multiplies by 2 to give -8.
        if (c == '-') { pos++; return -factor(); }
        if (c == '(') {
            pos++;
            double value = expression();
            if (pos >= expr.length() || expr.charAt(pos) != ')') throw new NumberFormatException("Missing ')' in " + expr);
            pos++;
            return value;
        }
        int start = pos;
        while (pos < expr.length() && (Character.isDigit(expr.charAt(pos)) || expr.charAt(pos) == '.')) pos++;
        return Double.parseDouble(expr.substring(start, pos));
    }
}
