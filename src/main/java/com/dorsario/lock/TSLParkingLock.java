/*
 * Defines a protobuf message holding one bytes field, number 1, stored as a ByteString, together
 * with its builder, parser and descriptor wiring. Bytes are parsed through PARSER, which calls the
 * stream constructor to read tags into password_. Messages are built through the builder, whose
 * buildPartial copies its field into a new instance. The outer class's static block builds the
 * file descriptor from embedded serialized data and creates the field accessor table.
 * Reflection-based methods on both the message and the builder rely on that table, so the outer
 * class's static initialization must finish before any reflective access.
 */
package com.dorsario.lock;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class whose static state, the file descriptor, message descriptor and accessor table, is
 * shared by the nested message and its builder.
 */
public final class TSLParkingLock {
  public interface TypeRequestOrBuilder extends
      MessageOrBuilder {
  }
  /**
   * Protobuf type {@code bean.TSLParkingLockTypeRequest}
   */
  public  static final class TSLParkingLockTypeRequest extends
      GeneratedMessageV3 implements
      TypeRequestOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use TSLParkingLockTypeRequest.newBuilder() to construct.
    private TSLParkingLockTypeRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starting from an empty password means a field absent from the input, or never set, reads
     * back as ByteString.EMPTY rather than null.
     */
    private TSLParkingLockTypeRequest() {
      password_ = ByteString.EMPTY;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Reads tags until readTag returns 0, which marks the end of input. Tag 10 is field 1 with
     * wire type 2 (length-delimited): (1 << 3) | 2 = 10.
     */
    private TSLParkingLockTypeRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the no-arg constructor first, so password_ is empty when the stream never carries
      // field 1.
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {

              // When field 1 appears more than once, each read overwrites the last, so the final
              // occurrence wins.
              password_ = input.readBytes();
              break;
            }
            default: {
              // Unrecognized fields are skipped and not kept; skipField returns false on an
              // end-group tag, which also ends the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets the builder's mergeFrom recover whatever was
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped so callers see one exception type, still carrying the
        // unfinished message.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return TSLParkingLock.typeRequestDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table binds lazily to this class and its builder on first use, and setField or
      // getField calls then resolve through it.
      return TSLParkingLock.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TSLParkingLockTypeRequest.class, TypeRequestBuilder.class);
    }

    /**
     * Must agree with tag 10 in the stream constructor and with the field number passed to
     * writeBytes and computeBytesSize.
     */
    public static final int PASSWORD_FIELD_NUMBER = 1;
    private ByteString password_;
    /**
     * <code>bytes password = 1;</code>
     * @return The password.
     */
    public ByteString
        getPassword() {
      return password_;
    }

    /**
     * Tri-state memo: -1 not yet checked, 0 false, 1 true. No field here is required, so the check
     * always settles on true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Under proto3 rules an empty password is omitted, so the default instance serializes to
      // zero bytes.
      if (!password_.isEmpty()) {
        output.writeBytes(1, password_);
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is inherited and starts at -1, which means not yet computed. After the first
      // call the size is cached, so it relies on password_ staying fixed once built.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!password_.isEmpty()) {
        // Size is tag byte plus length varint plus payload, e.g. a 3-byte password gives 1 + 1 + 3
        // = 5.
        size += CodedOutputStream
          .computeBytesSize(1, password_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Objects of any other type fall through to the superclass comparison rather than being
      // rejected outright.
      if (!(obj instanceof TSLParkingLockTypeRequest)) {
        return super.equals(obj);
      }
      TSLParkingLockTypeRequest other = (TSLParkingLockTypeRequest) obj;

      // ByteString equality compares contents, so two messages with equal bytes are equal even
      // when the buffers are distinct objects.
      if (!getPassword()
          .equals(other.getPassword())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero doubles as "not computed", so a hash that happens to equal 0 is recomputed on each
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixes the descriptor, the field number and the field value with separate prime
      // multipliers, so messages of other types or with other field layouts tend to hash apart.
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + PASSWORD_FIELD_NUMBER;
      hash = (53 * hash) + getPassword().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload hands off to PARSER. The byte-array and ByteString forms throw
     * InvalidProtocolBufferException, while the stream forms go through parseWithIOException,
     * which rethrows the underlying IOException.
     */
    public static TSLParkingLockTypeRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TSLParkingLockTypeRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TSLParkingLockTypeRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TSLParkingLockTypeRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TSLParkingLockTypeRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static TSLParkingLockTypeRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * sit back to back on one stream.
     */
    public static TSLParkingLockTypeRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static TSLParkingLockTypeRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static TSLParkingLockTypeRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static TSLParkingLockTypeRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public TypeRequestBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Going through DEFAULT_INSTANCE.toBuilder yields a fresh empty builder, as toBuilder below
     * shows.
     */
    public static TypeRequestBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static TypeRequestBuilder newBuilder(TSLParkingLockTypeRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public TypeRequestBuilder toBuilder() {
      // The default instance has nothing to copy, so the merge step is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new TypeRequestBuilder() : new TypeRequestBuilder().mergeFrom(this);
    }

    @Override
    protected TypeRequestBuilder newBuilderForType(
        BuilderParent parent) {
      // The parent receives change notifications when this builder is nested inside another
      // message's builder.
      TypeRequestBuilder builder = new TypeRequestBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code bean.TSLParkingLockTypeRequest}
     */
    public static final class TypeRequestBuilder extends
        GeneratedMessageV3.Builder<TypeRequestBuilder> implements
        TypeRequestOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return TSLParkingLock.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                TSLParkingLockTypeRequest.class, TypeRequestBuilder.class);
      }

      // Construct using com.dorsario.lock.TSLParkingLock.TSLParkingLockTypeRequest.newBuilder()
      private TypeRequestBuilder() {
        maybeForceBuilderInitialization();
      }

      private TypeRequestBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (TSLParkingLockTypeRequest.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public TypeRequestBuilder clear() {
        super.clear();
        // Restores the field to its empty default after the superclass resets its own state.
        password_ = ByteString.EMPTY;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return TSLParkingLock.typeRequestDescriptor;
      }

      @Override
      public TSLParkingLockTypeRequest getDefaultInstanceForType() {
        return TSLParkingLockTypeRequest.getDefaultInstance();
      }

      @Override
      public TSLParkingLockTypeRequest build() {
        TSLParkingLockTypeRequest result = buildPartial();
        // Since isInitialized always ends up true for this type, build in practice returns the
        // same result as buildPartial.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public TSLParkingLockTypeRequest buildPartial() {
        // Copies the field reference into the new message; ByteString is immutable, so builder and
        // message can share it.
        TSLParkingLockTypeRequest result = new TSLParkingLockTypeRequest(this);
        result.password_ = password_;
        // Notifies any parent builder that this builder's value has now been built.
        onBuilt();
        return result;
      }

      @Override
      public TypeRequestBuilder clone() {
        return super.clone();
      }
      @Override
      public TypeRequestBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public TypeRequestBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public TypeRequestBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public TypeRequestBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public TypeRequestBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public TypeRequestBuilder mergeFrom(Message other) {
        // A message of this same type takes the typed merge; any other Message is merged
        // reflectively by the superclass through the descriptor.
        if (other instanceof TSLParkingLockTypeRequest) {
          return mergeFrom((TSLParkingLockTypeRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public TypeRequestBuilder mergeFrom(TSLParkingLockTypeRequest other) {
        // Merging the default instance would change nothing, so the method returns early without
        // firing onChanged.
        if (other == TSLParkingLockTypeRequest.getDefaultInstance()) return this;
        if (other.getPassword() != ByteString.EMPTY) {
          setPassword(other.getPassword());
        }
        this.onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public TypeRequestBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        TSLParkingLockTypeRequest parsedMessage = null;
        try {
          // Parses into a standalone message first and merges it afterwards; on failure the
          // finally block still merges the partial result before the exception propagates.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (TSLParkingLockTypeRequest) e.getUnfinishedMessage();
          // Unwraps to the original IOException when the failure came from the stream rather than
          // from malformed data.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder-side copy of the field, starting empty like a freshly constructed message.
       */
      private ByteString password_ = ByteString.EMPTY;
      /**
       * <code>bytes password = 1;</code>
       * @return The password.
       */
      public ByteString getPassword() {
        return password_;
      }
      /**
       * <code>bytes password = 1;</code>
       * @return This builder for chaining.
       */
      public TypeRequestBuilder clearPassword() {
        password_ = ByteString.EMPTY;
        onChanged();
        return this;
      }
      /**
       * <code>bytes password = 1;</code>
       * @param value The password to set.
       * @return This builder for chaining.
       */
      public TypeRequestBuilder setPassword(ByteString value) {
        // Null is rejected; to return the field to empty, callers use clearPassword or set
        // ByteString.EMPTY.
        if (value == null) {
    throw new NullPointerException();
  }

        password_ = value;
        onChanged();
        return this;
      }
      @Override
      public final TypeRequestBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final TypeRequestBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }
    }

    /**
     * Created once in the static block and used by newBuilder, getDefaultInstance and the
     * builder's early returns.
     */
    private static final TSLParkingLockTypeRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TSLParkingLockTypeRequest();
    }

    public static TSLParkingLockTypeRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * AbstractParser builds its parseFrom variants on top of parsePartialFrom, which creates each
     * message through the stream constructor.
     */
    private static final Parser<TSLParkingLockTypeRequest>
        PARSER = new AbstractParser<TSLParkingLockTypeRequest>() {
      @Override
      public TSLParkingLockTypeRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TSLParkingLockTypeRequest(input, extensionRegistry);
      }
    };

    public static Parser<TSLParkingLockTypeRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<TSLParkingLockTypeRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public TSLParkingLockTypeRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Both fields are assigned only in the static block below, after the file descriptor is built.
   */
  private static final Descriptors.Descriptor
    typeRequestDescriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Left non-final because its value is assigned inside the assigner callback rather than directly
   * in the static block.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor for the message, split across string literals and rebuilt into a
    // descriptor at class load.
    String[] descriptorData = {
      "\n\024TSLParkingLock.proto\022\004bean\"-\n\031TSLParki" +
      "ngLockTypeRequest\022\020\n\010password\030\001 \001(\014B\023\n\021c" +
      "om.terminus.lockb\006proto3"
    };
    // The callback receives the built root descriptor and stores it; returning null means no
    // extension registry is needed.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The empty array means this descriptor depends on no other proto files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Takes the first message type declared in the descriptor, which the nested message and
    // builder both report as their descriptor.
    typeRequestDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name "Password" lets the accessor table locate getPassword, setPassword and
    // clearPassword by reflection.
    fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        typeRequestDescriptor,
        new String[] { "Password", });
  }


}
