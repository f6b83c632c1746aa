/*
 * Checks the expression nodes in three ways. The first test checks that EvalVisitor and evaluate
 * agree on values over a variable pool, with a logical expression's right operand skipped when the
 * left one decides the result. The second checks that a comparison's iterator yields each
 * candidate exactly once, and the third that ranges, random numbers and pool lookups reject bad
 * input. The helper op builds single-operator OpNodes, which pin the operator so each expected
 * value can be given directly.
 */
package sketchy.ast.exp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

import sketchy.ast.exp.iterator.Itr;
import sketchy.ast.exp.iterator.RangeItr;
import sketchy.ast.operator.AriOp;
import sketchy.ast.operator.LogOp;
import sketchy.ast.operator.Op;
import sketchy.ast.operator.RelOp;
import sketchy.ast.visitor.EvalVisitor;
import sketchy.ast.visitor.PrintVisitor;
import sketchy.data.Data;
import sketchy.data.VarPool;
import sketchy.util.RandUtil;

class ExpTest {

    private static <O extends Op> OpNode<O> op(O op) {
        return new OpNode<>(List.of(op));
    }

    /**
     * Evaluates with EvalVisitor, checks that evaluate() agrees, and gives the result.
     */
    private static double eval(Exp<?> exp) {
        // Sets each chosen value, such as the single operator built by op, before the tree is
        // evaluated.
        exp.getItr().next();
        EvalVisitor visitor = new EvalVisitor();
        exp.accept(visitor);
        Object val = exp.evaluate();
        // A boolean result counts as 1 or 0, the numbers that EvalVisitor is expected to give.
        assertEquals(val instanceof Boolean ? ((Boolean) val ? 1 : 0)
                : ((Number) val).doubleValue(), visitor.getResult());
        return visitor.getResult();
    }

    private static String print(Exp<?> exp) {
        PrintVisitor printer = new PrintVisitor();
        exp.accept(printer);
        return printer.getResult();
    }

    @Test
    void evaluatesOverThePool() {
        Data.varPool = new VarPool();
        Data.varPool.put("d", 2);
        Data.varPool.put("i", 1);
        Data.varPool.put("a[1]", 8);
        // The expression is 7 op 2 for ADD, SUB, MUL and DIV in ordinal order, giving 9, 5, 14 and
        // 3, the last by truncation.
        int[] ints = {9, 5, 14, 3};
        for (AriOp o : AriOp.values()) {
            assertEquals(ints[o.ordinal()],
                    eval(new BIntExp(new ImIntVal(7), op(o), new ImIntVal(2))));
        }
        // 7 / d with d = 2 divides as doubles, giving 3.5 where BIntExp would give 3.
        assertEquals(3.5, eval(new BDoubleExp(new ImIntVal(7), op(AriOp.DIV), new DoubleId("d"))));
        // -1.5 * a[i] with i = 1 and a[1] = 8 gives -12.
        assertEquals(-12, eval(new BDoubleExp(new DoubleVal(-1.5), op(AriOp.MUL),
                new IntId(List.of("a[i]")))));

        // Expected results in RelOp order LT, LE, GT, GE, EQ, NE: lessThan compares d = 2 with 3,
        // and equal compares 2 with d = 2.
        int[] lessThan = {1, 1, 0, 0, 0, 1};
        int[] equal = {0, 1, 0, 1, 1, 0};
        for (RelOp o : RelOp.values()) {
            assertEquals(lessThan[o.ordinal()],
                    eval(new RelExp(new ImIntId("d"), op(o), new ImIntVal(3))), o.asStr());
            assertEquals(equal[o.ordinal()],
                    eval(new RelExp(new ImIntVal(2), op(o), new ImIntId("d"))), o.asStr());
        }

        assertEquals(0, eval(new LogExp(new ImBoolVal(true), op(LogOp.AND), new ImBoolVal(false))));
        // BoolVal takes its first candidate, false, so false OR false gives 0.
        assertEquals(0, eval(new LogExp(new ImBoolVal(false), op(LogOp.OR), new BoolVal())));
        assertEquals(1, eval(new LogExp(new ImBoolVal(true), op(LogOp.AND), new ImBoolVal(true))));
        // The right operands read a variable that is not in the pool, so they must be skipped.
        BoolExp missing = new RelExp(new ImIntId("nope"), op(RelOp.LT), new ImIntVal(3));
        assertEquals(0, eval(new LogExp(new ImBoolVal(false), op(LogOp.AND), missing)));
        // The inner AND stops at false, so the outer OR reads its right operand, true, and gives
        // 1.
        assertEquals(1, eval(new LogExp(new LogExp(new ImBoolVal(false), op(LogOp.AND), missing),
                op(LogOp.OR), new ImBoolVal(true))));
        assertEquals(1, eval(new LogExp(new ImBoolVal(true), op(LogOp.OR), missing)));
    }

    @Test
    void enumeratesEveryCandidateOnce() {
        // Two variables, six operators and three constants make 2 * 6 * 3 = 36 candidates, and
        // each must print as a new string.
        RelExp exp = new RelExp(new IntId(List.of("x", "y")),
                new OpNode<>(Arrays.asList(RelOp.values())), new IntVal(-1, 1));
        Itr itr = exp.getItr();
        Set<String> seen = new HashSet<>();
        while (itr.hasNext()) {
            itr.next();
            assertTrue(seen.add(print(exp)));
        }
        assertEquals(2 * 6 * 3, seen.size());
        assertTrue(seen.contains("(y >= -1)"));
        RelExp nested = new RelExp(new BIntExp(new ImIntVal(2), op(AriOp.SUB), new ImIntId("x")),
                op(RelOp.EQ), new ImIntVal(3));
        nested.getItr().next();
        assertEquals("((2 - x) == 3)", print(nested));
    }

    @Test
    void existingRules() {
        // In a one-value range at Integer.MIN_VALUE, getCurrent throws before the first next, then
        // returns the value, and hasNext is false afterwards.
        RangeItr one = new RangeItr(Integer.MIN_VALUE, Integer.MIN_VALUE) {};
        assertThrows(RuntimeException.class, one::getCurrent);
        one.next();
        assertEquals(Integer.MIN_VALUE, one.getCurrent());
        assertFalse(one.hasNext());
        assertTrue(new RangeItr(Integer.MIN_VALUE, 0) {}.hasNext());
        assertThrows(RuntimeException.class, () -> new RangeItr(1, 0) {});

        Random rand = new Random();
        // Both bounds are included, so [4, 4] always gives 4; [-1, Integer.MAX_VALUE] holds
        // Integer.MAX_VALUE + 2 values and is rejected.
        assertEquals(4, RandUtil.nextInt(rand, 4, 4));
        assertThrows(RuntimeException.class, () -> RandUtil.nextInt(rand, 1, 0));
        assertThrows(RuntimeException.class, () -> RandUtil.nextInt(rand, -1, Integer.MAX_VALUE));

        // Looking up an unregistered name throws, and the message names that variable.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new VarPool().get("z"));
        assertTrue(e.getMessage().contains("z"));
    }
}
