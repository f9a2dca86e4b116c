// Host platform stand-in: the arguments before an operation's transaction.
package kd.bos.entity.plugin.args;

public class BeforeOperationArgs {
}
