// Host platform stand-in: the arguments after an operation's transaction.
package kd.bos.entity.plugin.args;

public class AfterOperationArgs {
}
