package kr.co.elviren.pg.document;

import java.util.ArrayList;

/**
 * The repetitions of a Loop, one Box each, in wire order.
 */
public class LoopValue extends ArrayList<Box> {
    private static final long serialVersionUID = 1L;
}
