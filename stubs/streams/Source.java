// Stand-in for okio's Source: a stream of bytes to read.
package streams;

public interface Source {
}
