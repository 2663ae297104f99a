package heap.analytics;

import z3.w_2;

public class ProtoParser<T extends z3.t_2> {
  private w_2<T> parser;

  @SuppressWarnings("unchecked")
  public ProtoParser(T prototype) {
    parser = (w_2<T>) (w_2) prototype.d();
  }

  @SuppressWarnings("unchecked")
  public T parse(byte[] data) throws HeapException {
    try {
      return (T) parser.a(data);
    } catch (z3.n_2 e) {
      ErrorHooks.reportError(e);
      throw new HeapException("Invalid protobuf", e);
    }
  }
}
