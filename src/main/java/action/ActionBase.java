package action;

/** The action built for a data record of one service type. */
public abstract class ActionBase {
}
