package com.dorsario.lock;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TSLLocalResponse {
    private static Descriptors.FileDescriptor fileDescriptor;
    private static final Descriptors.Descriptor openKeyResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable openKeyResponseAccessorTable;
    private static final Descriptors.Descriptor pairingResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable pairingResponseAccessorTable;
    private static final Descriptors.Descriptor parkingLockResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable parkingLockResponseAccessorTable;
    private static final Descriptors.Descriptor fingerprintGetListResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fingerprintGetListResponseAccessorTable;
    private static final Descriptors.Descriptor fingerprintSaveResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fingerprintSaveResponseAccessorTable;
    private static final Descriptors.Descriptor pairedModelDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable pairedModelAccessorTable;
    private static final Descriptors.Descriptor pairedListResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable pairedListResponseAccessorTable;
    private static final Descriptors.Descriptor getDeviceStateResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable getDeviceStateResponseAccessorTable;

    static {
        // Serialized descriptor of TSLLocalResponse.proto
        String[] descriptorData = {"\n\u0016TSLLocalResponse.proto\u0012\u0004bean\"\u0095\u0001\n\u0012TSLOpenKeyResponse\u0012\u0015\n\rresponse_code\u0018\u0001 \u0001(\u0005\u0012\u0011\n\tkey_bat_v\u0018\u0002 \u0001(\u0005\u0012\u0010\n\bis_admin\u0018\u0003 \u0001(\b\u0012\u0010\n\bkey_cate\u0018\u0004 \u0001(\u0005\u0012\u0015\n\rkey_authorise\u0018\u0005 \u0001(\u0005\u0012\u001a\n\u0012min_admin_password\u0018\u0006 \u0001(\t\"\u0094\u0003\n\u0012TSLPairingResponse\u0012\u000f\n\u0007chip_id\u0018\u0001 \u0001(\f\u0012\u0011\n\tkey_bat_v\u0018\u0002 \u0001(\u0005\u0012\u0010\n\bis_admin\u0018\u0003 \u0001(\b\u0012\u0018\n\u0010hardware_version\u0018\u0004 \u0001(\r\u0012\u0010\n\bkey_cate\u0018\u0005 \u0001(\u0005\u0012\u0016\n\u000ekey_identifier\u0018\u0006 \u0001(\u0005\u0012\u0014\n\ffeature_flag\u0018\u0007 \u0001(\u0005\u0012\u0011\n\timmediate\u0018\b \u0001(\u0005\u0012\u000f\n\u0007version\u0018\t \u0001(\r\u0012\u0014\n\fblue_versio",
                "n\u0018\n \u0001(\r\u0012\u0010\n\bnet_type\u0018\u000b \u0001(\r\u0012\u0015\n\rresponse_code\u0018\f \u0001(\u0005\u0012\u0015\n\rkey_authorise\u0018\r \u0001(\u0005\u0012\r\n\u0005index\u0018\u000e \u0001(\u0005\u0012\r\n\u0005model\u0018\u000f \u0001(\t\u0012\u0012\n\nextra_flag\u0018\u0010 \u0001(\u0004\u0012\u0013\n\u000bsdk_version\u0018\u0011 \u0001(\r\u0012\u0011\n\tdevice_id\u0018\u0012 \u0001(\t\u0012\u001a\n\u0012min_admin_password\u0018\u0013 \u0001(\t\"@\n\u0016TSLParkingLockResponse\u0012\u0015\n\rresponse_code\u0018\u0001 \u0001(\u0005\u0012\u000f\n\u0007is_open\u0018\u0002 \u0001(\b\"k\n\u001dTSLFingerprintGetListResponse\u0012\u0014\n\ffingerprints\u0018\u0001 \u0003(\t\u0012\f\n\u0004page\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007fp_code\u0018\u0003 \u0001(\t\u0012\u0015\n\rresponse_code\u0018\u0004 \u0001(\u0005\"\u00e5\u0001\n\u001aTSLFingerprintSaveResponse\u0012M\n\fc",
                "urrent_type\u0018\u0001 \u0001(\u000e27.bean.TSLFingerprintSaveResponse.TSLFingerprintSaveType\u0012\u0015\n\rresponse_code\u0018\u0002 \u0001(\u0005\"a\n\u0016TSLFingerprintSaveType\u0012\u000e\n\nTSLPREPARE\u0010\0\u0012\u0010\n\fTSLFIRSTPART\u0010\u0001\u0012\u0011\n\rTSLSECONDPART\u0010\u0002\u0012\u0012\n\u000eTSLSUCCESSPART\u0010\u0003\",\n\u000eTSLPairedModel\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\f\n\u0004time\u0018\u0002 \u0001(\r\"Y\n\u0015TSLPairedListResponse\u0012)\n\u000buser_models\u0018\u0001 \u0003(\u000b2\u0014.bean.TSLPairedModel\u0012\u0015\n\rresponse_code\u0018\u0002 \u0001(\u0005\"A\n\u0019TSLGetDeviceStateResponse\u0012\u0015\n\rresponse_code\u0018\u0001 \u0001(\u0005\u0012\r\n\u0005state\u0018\u0002 \u0001(\u0005",
                "B\u0013\n\u0011com.terminus.lockb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                TSLLocalResponse.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        openKeyResponseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        openKeyResponseAccessorTable = new GeneratedMessageV3.FieldAccessorTable(openKeyResponseDescriptor, new String[]{"ResponseCode", "KeyBatV", "IsAdmin", "KeyCate", "KeyAuthorise", "MinAdminPassword"});
        pairingResponseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        pairingResponseAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pairingResponseDescriptor, new String[]{"ChipId", "KeyBatV", "IsAdmin", "HardwareVersion", "KeyCate", "KeyIdentifier", "FeatureFlag", "Immediate", "Version", "BlueVersion", "NetType", "ResponseCode", "KeyAuthorise", "Index", "Model", "ExtraFlag", "SdkVersion", "DeviceId", "MinAdminPassword"});
        parkingLockResponseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        parkingLockResponseAccessorTable = new GeneratedMessageV3.FieldAccessorTable(parkingLockResponseDescriptor, new String[]{"ResponseCode", "IsOpen"});
        fingerprintGetListResponseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        fingerprintGetListResponseAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fingerprintGetListResponseDescriptor, new String[]{"Fingerprints", "Page", "FpCode", "ResponseCode"});
        fingerprintSaveResponseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        fingerprintSaveResponseAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fingerprintSaveResponseDescriptor, new String[]{"CurrentType", "ResponseCode"});
        pairedModelDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        pairedModelAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pairedModelDescriptor, new String[]{"Name", "Time"});
        pairedListResponseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
        pairedListResponseAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pairedListResponseDescriptor, new String[]{"UserModels", "ResponseCode"});
        getDeviceStateResponseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
        getDeviceStateResponseAccessorTable = new GeneratedMessageV3.FieldAccessorTable(getDeviceStateResponseDescriptor, new String[]{"ResponseCode", "State"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public interface TSLGetDeviceStateResponseOrBuilder extends MessageOrBuilder {
    }

    public interface TSLPairedListResponseOrBuilder extends MessageOrBuilder {
    }

    public interface TSLPairedModelOrBuilder extends MessageOrBuilder {
    }

    public interface TSLFingerprintSaveResponseOrBuilder extends MessageOrBuilder {
    }

    public interface TSLFingerprintGetListResponseOrBuilder extends MessageOrBuilder {
    }

    public interface TSLParkingLockResponseOrBuilder extends MessageOrBuilder {
    }

    public interface TSLPairingResponseOrBuilder extends MessageOrBuilder {
    }

    public interface TSLOpenKeyResponseOrBuilder extends MessageOrBuilder {
    }

    public static final class TSLOpenKeyResponse extends GeneratedMessageV3 implements TSLOpenKeyResponseOrBuilder {
        public static final int IS_ADMIN_FIELD_NUMBER = 3;
        public static final int KEY_AUTHORISE_FIELD_NUMBER = 5;
        public static final int KEY_BAT_V_FIELD_NUMBER = 2;
        public static final int KEY_CATE_FIELD_NUMBER = 4;
        public static final int MIN_ADMIN_PASSWORD_FIELD_NUMBER = 6;
        public static final int RESPONSE_CODE_FIELD_NUMBER = 1;
        private static final TSLOpenKeyResponse DEFAULT_INSTANCE = new TSLOpenKeyResponse();
        private static final Parser<TSLOpenKeyResponse> PARSER = new AbstractParser<TSLOpenKeyResponse>() {
            @Override
            public TSLOpenKeyResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TSLOpenKeyResponse(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private boolean isAdmin_;
        private int keyAuthorise_;
        private int keyBatV_;
        private int keyCate_;
        private byte memoizedIsInitialized = -1;
        private volatile Object minAdminPassword_;
        private int responseCode_;

        private TSLOpenKeyResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TSLOpenKeyResponse() {
            this.responseCode_ = 0;
            this.keyBatV_ = 0;
            this.isAdmin_ = false;
            this.keyCate_ = 0;
            this.keyAuthorise_ = 0;
            this.minAdminPassword_ = "";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private TSLOpenKeyResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.responseCode_ = input.readInt32();
                    } else if (tag == 16) {
                        this.keyBatV_ = input.readInt32();
                    } else if (tag == 24) {
                        this.isAdmin_ = input.readBool();
                    } else if (tag == 32) {
                        this.keyCate_ = input.readInt32();
                    } else if (tag == 40) {
                        this.keyAuthorise_ = input.readInt32();
                    } else if (tag == 50) {
                        this.minAdminPassword_ = input.readStringRequireUtf8();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TSLLocalResponse.openKeyResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TSLLocalResponse.openKeyResponseAccessorTable.ensureFieldAccessorsInitialized(TSLOpenKeyResponse.class, Builder.class);
        }

        public int getResponseCode() {
            return this.responseCode_;
        }

        public int getKeyBatV() {
            return this.keyBatV_;
        }

        public boolean getIsAdmin() {
            return this.isAdmin_;
        }

        public int getKeyCate() {
            return this.keyCate_;
        }

        public int getKeyAuthorise() {
            return this.keyAuthorise_;
        }

        public String getMinAdminPassword() {
            Object ref = this.minAdminPassword_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.minAdminPassword_ = s;
            return s;
        }

        public ByteString getMinAdminPasswordBytes() {
            Object ref = this.minAdminPassword_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.minAdminPassword_ = b;
            return b;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.responseCode_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            int i2 = this.keyBatV_;
            if (i2 != 0) {
                output.writeInt32(2, i2);
            }
            boolean z = this.isAdmin_;
            if (z) {
                output.writeBool(3, z);
            }
            int i3 = this.keyCate_;
            if (i3 != 0) {
                output.writeInt32(4, i3);
            }
            int i4 = this.keyAuthorise_;
            if (i4 != 0) {
                output.writeInt32(5, i4);
            }
            if (!getMinAdminPasswordBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.minAdminPassword_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.responseCode_;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
            }
            int i2 = this.keyBatV_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i2);
            }
            boolean z = this.isAdmin_;
            if (z) {
                size2 += CodedOutputStream.computeBoolSize(3, z);
            }
            int i3 = this.keyCate_;
            if (i3 != 0) {
                size2 += CodedOutputStream.computeInt32Size(4, i3);
            }
            int i4 = this.keyAuthorise_;
            if (i4 != 0) {
                size2 += CodedOutputStream.computeInt32Size(5, i4);
            }
            if (!getMinAdminPasswordBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(6, this.minAdminPassword_);
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TSLOpenKeyResponse)) {
                return super.equals(obj);
            }
            TSLOpenKeyResponse other = (TSLOpenKeyResponse) obj;
            if (getResponseCode() == other.getResponseCode() && getKeyBatV() == other.getKeyBatV() && getIsAdmin() == other.getIsAdmin() && getKeyCate() == other.getKeyCate() && getKeyAuthorise() == other.getKeyAuthorise() && getMinAdminPassword().equals(other.getMinAdminPassword())) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            hash = (hash * 37) + 1;
            hash = (hash * 53) + getResponseCode();
            hash = (hash * 37) + 2;
            hash = (hash * 53) + getKeyBatV();
            hash = (hash * 37) + 3;
            hash = (hash * 53) + Internal.hashBoolean(getIsAdmin());
            hash = (hash * 37) + 4;
            hash = (hash * 53) + getKeyCate();
            hash = (hash * 37) + 5;
            hash = (hash * 53) + getKeyAuthorise();
            hash = (hash * 37) + 6;
            hash = (hash * 53) + getMinAdminPassword().hashCode();
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TSLOpenKeyResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLOpenKeyResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLOpenKeyResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLOpenKeyResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLOpenKeyResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLOpenKeyResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLOpenKeyResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TSLOpenKeyResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLOpenKeyResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLOpenKeyResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TSLOpenKeyResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeResponse(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TSLOpenKeyResponseOrBuilder {
            private boolean isAdmin_;
            private int keyAuthorise_;
            private int keyBatV_;
            private int keyCate_;
            private Object minAdminPassword_;
            private int responseCode_;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TSLLocalResponse.openKeyResponseAccessorTable.ensureFieldAccessorsInitialized(TSLOpenKeyResponse.class, Builder.class);
            }

            private Builder() {
                this.minAdminPassword_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.minAdminPassword_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = TSLOpenKeyResponse.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.responseCode_ = 0;
                this.keyBatV_ = 0;
                this.isAdmin_ = false;
                this.keyCate_ = 0;
                this.keyAuthorise_ = 0;
                this.minAdminPassword_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TSLLocalResponse.openKeyResponseDescriptor;
            }

            @Override
            public TSLOpenKeyResponse getDefaultInstanceForType() {
                return TSLOpenKeyResponse.getDefaultInstance();
            }

            @Override
            public TSLOpenKeyResponse build() {
                TSLOpenKeyResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TSLOpenKeyResponse buildPartial() {
                TSLOpenKeyResponse result = new TSLOpenKeyResponse(this);
                result.responseCode_ = this.responseCode_;
                result.keyBatV_ = this.keyBatV_;
                result.isAdmin_ = this.isAdmin_;
                result.keyCate_ = this.keyCate_;
                result.keyAuthorise_ = this.keyAuthorise_;
                result.minAdminPassword_ = this.minAdminPassword_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TSLOpenKeyResponse) {
                    return mergeResponse((TSLOpenKeyResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeResponse(TSLOpenKeyResponse other) {
                if (other == TSLOpenKeyResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.getResponseCode() != 0) {
                    setResponseCode(other.getResponseCode());
                }
                if (other.getKeyBatV() != 0) {
                    setKeyBatV(other.getKeyBatV());
                }
                if (other.getIsAdmin()) {
                    setIsAdmin(other.getIsAdmin());
                }
                if (other.getKeyCate() != 0) {
                    setKeyCate(other.getKeyCate());
                }
                if (other.getKeyAuthorise() != 0) {
                    setKeyAuthorise(other.getKeyAuthorise());
                }
                if (!other.getMinAdminPassword().isEmpty()) {
                    this.minAdminPassword_ = other.minAdminPassword_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TSLOpenKeyResponse parsedMessage = null;
                try {
                    parsedMessage = TSLOpenKeyResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TSLOpenKeyResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setResponseCode(int value) {
                this.responseCode_ = value;
                onChanged();
                return this;
            }

            public Builder setKeyBatV(int value) {
                this.keyBatV_ = value;
                onChanged();
                return this;
            }

            public Builder setIsAdmin(boolean value) {
                this.isAdmin_ = value;
                onChanged();
                return this;
            }

            public Builder setKeyCate(int value) {
                this.keyCate_ = value;
                onChanged();
                return this;
            }

            public Builder setKeyAuthorise(int value) {
                this.keyAuthorise_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static TSLOpenKeyResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TSLOpenKeyResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<TSLOpenKeyResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public TSLOpenKeyResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TSLPairingResponse extends GeneratedMessageV3 implements TSLPairingResponseOrBuilder {
        public static final int BLUE_VERSION_FIELD_NUMBER = 10;
        public static final int CHIP_ID_FIELD_NUMBER = 1;
        public static final int DEVICE_ID_FIELD_NUMBER = 18;
        public static final int EXTRA_FLAG_FIELD_NUMBER = 16;
        public static final int FEATURE_FLAG_FIELD_NUMBER = 7;
        public static final int HARDWARE_VERSION_FIELD_NUMBER = 4;
        public static final int IMMEDIATE_FIELD_NUMBER = 8;
        public static final int INDEX_FIELD_NUMBER = 14;
        public static final int IS_ADMIN_FIELD_NUMBER = 3;
        public static final int KEY_AUTHORISE_FIELD_NUMBER = 13;
        public static final int KEY_BAT_V_FIELD_NUMBER = 2;
        public static final int KEY_CATE_FIELD_NUMBER = 5;
        public static final int KEY_IDENTIFIER_FIELD_NUMBER = 6;
        public static final int MIN_ADMIN_PASSWORD_FIELD_NUMBER = 19;
        public static final int MODEL_FIELD_NUMBER = 15;
        public static final int NET_TYPE_FIELD_NUMBER = 11;
        public static final int RESPONSE_CODE_FIELD_NUMBER = 12;
        public static final int SDK_VERSION_FIELD_NUMBER = 17;
        public static final int VERSION_FIELD_NUMBER = 9;
        private static final TSLPairingResponse DEFAULT_INSTANCE = new TSLPairingResponse();
        private static final Parser<TSLPairingResponse> PARSER = new AbstractParser<TSLPairingResponse>() {
            @Override
            public TSLPairingResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TSLPairingResponse(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int blueVersion_;
        private ByteString chipId_;
        private volatile Object deviceId_;
        private long extraFlag_;
        private int featureFlag_;
        private int hardwareVersion_;
        private int immediate_;
        private int index_;
        private boolean isAdmin_;
        private int keyAuthorise_;
        private int keyBatV_;
        private int keyCate_;
        private int keyIdentifier_;
        private byte memoizedIsInitialized = -1;
        private volatile Object minAdminPassword_;
        private volatile Object model_;
        private int netType_;
        private int responseCode_;
        private int sdkVersion_;
        private int version_;

        private TSLPairingResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TSLPairingResponse() {
            this.chipId_ = ByteString.EMPTY;
            this.keyBatV_ = 0;
            this.isAdmin_ = false;
            this.hardwareVersion_ = 0;
            this.keyCate_ = 0;
            this.keyIdentifier_ = 0;
            this.featureFlag_ = 0;
            this.immediate_ = 0;
            this.version_ = 0;
            this.blueVersion_ = 0;
            this.netType_ = 0;
            this.responseCode_ = 0;
            this.keyAuthorise_ = 0;
            this.index_ = 0;
            this.model_ = "";
            this.extraFlag_ = 0;
            this.sdkVersion_ = 0;
            this.deviceId_ = "";
            this.minAdminPassword_ = "";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private TSLPairingResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.chipId_ = input.readBytes();
                            break;
                        case 16:
                            this.keyBatV_ = input.readInt32();
                            break;
                        case 24:
                            this.isAdmin_ = input.readBool();
                            break;
                        case 32:
                            this.hardwareVersion_ = input.readUInt32();
                            break;
                        case 40:
                            this.keyCate_ = input.readInt32();
                            break;
                        case 48:
                            this.keyIdentifier_ = input.readInt32();
                            break;
                        case 56:
                            this.featureFlag_ = input.readInt32();
                            break;
                        case 64:
                            this.immediate_ = input.readInt32();
                            break;
                        case 72:
                            this.version_ = input.readUInt32();
                            break;
                        case 80:
                            this.blueVersion_ = input.readUInt32();
                            break;
                        case 88:
                            this.netType_ = input.readUInt32();
                            break;
                        case 96:
                            this.responseCode_ = input.readInt32();
                            break;
                        case 104:
                            this.keyAuthorise_ = input.readInt32();
                            break;
                        case 112:
                            this.index_ = input.readInt32();
                            break;
                        case 122:
                            this.model_ = input.readStringRequireUtf8();
                            break;
                        case 128:
                            this.extraFlag_ = input.readUInt64();
                            break;
                        case 136:
                            this.sdkVersion_ = input.readUInt32();
                            break;
                        case 146:
                            this.deviceId_ = input.readStringRequireUtf8();
                            break;
                        case 154:
                            this.minAdminPassword_ = input.readStringRequireUtf8();
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TSLLocalResponse.pairingResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TSLLocalResponse.pairingResponseAccessorTable.ensureFieldAccessorsInitialized(TSLPairingResponse.class, Builder.class);
        }

        public ByteString getChipId() {
            return this.chipId_;
        }

        public int getKeyBatV() {
            return this.keyBatV_;
        }

        public boolean getIsAdmin() {
            return this.isAdmin_;
        }

        public int getHardwareVersion() {
            return this.hardwareVersion_;
        }

        public int getKeyCate() {
            return this.keyCate_;
        }

        public int getKeyIdentifier() {
            return this.keyIdentifier_;
        }

        public int getFeatureFlag() {
            return this.featureFlag_;
        }

        public int getImmediate() {
            return this.immediate_;
        }

        public int getVersion() {
            return this.version_;
        }

        public int getBlueVersion() {
            return this.blueVersion_;
        }

        public int getNetType() {
            return this.netType_;
        }

        public int getResponseCode() {
            return this.responseCode_;
        }

        public int getKeyAuthorise() {
            return this.keyAuthorise_;
        }

        public int getIndex() {
            return this.index_;
        }

        public String getModel() {
            Object ref = this.model_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.model_ = s;
            return s;
        }

        public ByteString getModelBytes() {
            Object ref = this.model_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.model_ = b;
            return b;
        }

        public long getExtraFlag() {
            return this.extraFlag_;
        }

        public int getSdkVersion() {
            return this.sdkVersion_;
        }

        public String getDeviceId() {
            Object ref = this.deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.deviceId_ = s;
            return s;
        }

        public ByteString getDeviceIdBytes() {
            Object ref = this.deviceId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceId_ = b;
            return b;
        }

        public String getMinAdminPassword() {
            Object ref = this.minAdminPassword_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.minAdminPassword_ = s;
            return s;
        }

        public ByteString getMinAdminPasswordBytes() {
            Object ref = this.minAdminPassword_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.minAdminPassword_ = b;
            return b;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.chipId_.isEmpty()) {
                output.writeBytes(1, this.chipId_);
            }
            int i = this.keyBatV_;
            if (i != 0) {
                output.writeInt32(2, i);
            }
            boolean z = this.isAdmin_;
            if (z) {
                output.writeBool(3, z);
            }
            int i2 = this.hardwareVersion_;
            if (i2 != 0) {
                output.writeUInt32(4, i2);
            }
            int i3 = this.keyCate_;
            if (i3 != 0) {
                output.writeInt32(5, i3);
            }
            int i4 = this.keyIdentifier_;
            if (i4 != 0) {
                output.writeInt32(6, i4);
            }
            int i5 = this.featureFlag_;
            if (i5 != 0) {
                output.writeInt32(7, i5);
            }
            int i6 = this.immediate_;
            if (i6 != 0) {
                output.writeInt32(8, i6);
            }
            int i7 = this.version_;
            if (i7 != 0) {
                output.writeUInt32(9, i7);
            }
            int i8 = this.blueVersion_;
            if (i8 != 0) {
                output.writeUInt32(10, i8);
            }
            int i9 = this.netType_;
            if (i9 != 0) {
                output.writeUInt32(11, i9);
            }
            int i10 = this.responseCode_;
            if (i10 != 0) {
                output.writeInt32(12, i10);
            }
            int i11 = this.keyAuthorise_;
            if (i11 != 0) {
                output.writeInt32(13, i11);
            }
            int i12 = this.index_;
            if (i12 != 0) {
                output.writeInt32(14, i12);
            }
            if (!getModelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 15, this.model_);
            }
            long j = this.extraFlag_;
            if (j != 0) {
                output.writeUInt64(16, j);
            }
            int i13 = this.sdkVersion_;
            if (i13 != 0) {
                output.writeUInt32(17, i13);
            }
            if (!getDeviceIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 18, this.deviceId_);
            }
            if (!getMinAdminPasswordBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 19, this.minAdminPassword_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.chipId_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, this.chipId_);
            }
            int i = this.keyBatV_;
            if (i != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i);
            }
            boolean z = this.isAdmin_;
            if (z) {
                size2 += CodedOutputStream.computeBoolSize(3, z);
            }
            int i2 = this.hardwareVersion_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(4, i2);
            }
            int i3 = this.keyCate_;
            if (i3 != 0) {
                size2 += CodedOutputStream.computeInt32Size(5, i3);
            }
            int i4 = this.keyIdentifier_;
            if (i4 != 0) {
                size2 += CodedOutputStream.computeInt32Size(6, i4);
            }
            int i5 = this.featureFlag_;
            if (i5 != 0) {
                size2 += CodedOutputStream.computeInt32Size(7, i5);
            }
            int i6 = this.immediate_;
            if (i6 != 0) {
                size2 += CodedOutputStream.computeInt32Size(8, i6);
            }
            int i7 = this.version_;
            if (i7 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(9, i7);
            }
            int i8 = this.blueVersion_;
            if (i8 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(10, i8);
            }
            int i9 = this.netType_;
            if (i9 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(11, i9);
            }
            int i10 = this.responseCode_;
            if (i10 != 0) {
                size2 += CodedOutputStream.computeInt32Size(12, i10);
            }
            int i11 = this.keyAuthorise_;
            if (i11 != 0) {
                size2 += CodedOutputStream.computeInt32Size(13, i11);
            }
            int i12 = this.index_;
            if (i12 != 0) {
                size2 += CodedOutputStream.computeInt32Size(14, i12);
            }
            if (!getModelBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(15, this.model_);
            }
            long j = this.extraFlag_;
            if (j != 0) {
                size2 += CodedOutputStream.computeUInt64Size(16, j);
            }
            int i13 = this.sdkVersion_;
            if (i13 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(17, i13);
            }
            if (!getDeviceIdBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(18, this.deviceId_);
            }
            if (!getMinAdminPasswordBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(19, this.minAdminPassword_);
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TSLPairingResponse)) {
                return super.equals(obj);
            }
            TSLPairingResponse other = (TSLPairingResponse) obj;
            if (getChipId().equals(other.getChipId()) && getKeyBatV() == other.getKeyBatV() && getIsAdmin() == other.getIsAdmin() && getHardwareVersion() == other.getHardwareVersion() && getKeyCate() == other.getKeyCate() && getKeyIdentifier() == other.getKeyIdentifier() && getFeatureFlag() == other.getFeatureFlag() && getImmediate() == other.getImmediate() && getVersion() == other.getVersion() && getBlueVersion() == other.getBlueVersion() && getNetType() == other.getNetType() && getResponseCode() == other.getResponseCode() && getKeyAuthorise() == other.getKeyAuthorise() && getIndex() == other.getIndex() && getModel().equals(other.getModel()) && getExtraFlag() == other.getExtraFlag() && getSdkVersion() == other.getSdkVersion() && getDeviceId().equals(other.getDeviceId()) && getMinAdminPassword().equals(other.getMinAdminPassword())) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            hash = (hash * 37) + 1;
            hash = (hash * 53) + getChipId().hashCode();
            hash = (hash * 37) + 2;
            hash = (hash * 53) + getKeyBatV();
            hash = (hash * 37) + 3;
            hash = (hash * 53) + Internal.hashBoolean(getIsAdmin());
            hash = (hash * 37) + 4;
            hash = (hash * 53) + getHardwareVersion();
            hash = (hash * 37) + 5;
            hash = (hash * 53) + getKeyCate();
            hash = (hash * 37) + 6;
            hash = (hash * 53) + getKeyIdentifier();
            hash = (hash * 37) + 7;
            hash = (hash * 53) + getFeatureFlag();
            hash = (hash * 37) + 8;
            hash = (hash * 53) + getImmediate();
            hash = (hash * 37) + 9;
            hash = (hash * 53) + getVersion();
            hash = (hash * 37) + 10;
            hash = (hash * 53) + getBlueVersion();
            hash = (hash * 37) + 11;
            hash = (hash * 53) + getNetType();
            hash = (hash * 37) + 12;
            hash = (hash * 53) + getResponseCode();
            hash = (hash * 37) + 13;
            hash = (hash * 53) + getKeyAuthorise();
            hash = (hash * 37) + 14;
            hash = (hash * 53) + getIndex();
            hash = (hash * 37) + 15;
            hash = (hash * 53) + getModel().hashCode();
            hash = (hash * 37) + 16;
            hash = (hash * 53) + Internal.hashLong(getExtraFlag());
            hash = (hash * 37) + 17;
            hash = (hash * 53) + getSdkVersion();
            hash = (hash * 37) + 18;
            hash = (hash * 53) + getDeviceId().hashCode();
            hash = (hash * 37) + 19;
            hash = (hash * 53) + getMinAdminPassword().hashCode();
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TSLPairingResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLPairingResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLPairingResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLPairingResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLPairingResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLPairingResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLPairingResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TSLPairingResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLPairingResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLPairingResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TSLPairingResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeResponse(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TSLPairingResponseOrBuilder {
            private int blueVersion_;
            private ByteString chipId_;
            private Object deviceId_;
            private long extraFlag_;
            private int featureFlag_;
            private int hardwareVersion_;
            private int immediate_;
            private int index_;
            private boolean isAdmin_;
            private int keyAuthorise_;
            private int keyBatV_;
            private int keyCate_;
            private int keyIdentifier_;
            private Object minAdminPassword_;
            private Object model_;
            private int netType_;
            private int responseCode_;
            private int sdkVersion_;
            private int version_;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TSLLocalResponse.pairingResponseAccessorTable.ensureFieldAccessorsInitialized(TSLPairingResponse.class, Builder.class);
            }

            private Builder() {
                this.chipId_ = ByteString.EMPTY;
                this.model_ = "";
                this.deviceId_ = "";
                this.minAdminPassword_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.chipId_ = ByteString.EMPTY;
                this.model_ = "";
                this.deviceId_ = "";
                this.minAdminPassword_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = TSLPairingResponse.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.chipId_ = ByteString.EMPTY;
                this.keyBatV_ = 0;
                this.isAdmin_ = false;
                this.hardwareVersion_ = 0;
                this.keyCate_ = 0;
                this.keyIdentifier_ = 0;
                this.featureFlag_ = 0;
                this.immediate_ = 0;
                this.version_ = 0;
                this.blueVersion_ = 0;
                this.netType_ = 0;
                this.responseCode_ = 0;
                this.keyAuthorise_ = 0;
                this.index_ = 0;
                this.model_ = "";
                this.extraFlag_ = 0;
                this.sdkVersion_ = 0;
                this.deviceId_ = "";
                this.minAdminPassword_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TSLLocalResponse.pairingResponseDescriptor;
            }

            @Override
            public TSLPairingResponse getDefaultInstanceForType() {
                return TSLPairingResponse.getDefaultInstance();
            }

            @Override
            public TSLPairingResponse build() {
                TSLPairingResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TSLPairingResponse buildPartial() {
                TSLPairingResponse result = new TSLPairingResponse(this);
                result.chipId_ = this.chipId_;
                result.keyBatV_ = this.keyBatV_;
                result.isAdmin_ = this.isAdmin_;
                result.hardwareVersion_ = this.hardwareVersion_;
                result.keyCate_ = this.keyCate_;
                result.keyIdentifier_ = this.keyIdentifier_;
                result.featureFlag_ = this.featureFlag_;
                result.immediate_ = this.immediate_;
                result.version_ = this.version_;
                result.blueVersion_ = this.blueVersion_;
                result.netType_ = this.netType_;
                result.responseCode_ = this.responseCode_;
                result.keyAuthorise_ = this.keyAuthorise_;
                result.index_ = this.index_;
                result.model_ = this.model_;
                result.extraFlag_ = this.extraFlag_;
                result.sdkVersion_ = this.sdkVersion_;
                result.deviceId_ = this.deviceId_;
                result.minAdminPassword_ = this.minAdminPassword_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TSLPairingResponse) {
                    return mergeResponse((TSLPairingResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeResponse(TSLPairingResponse other) {
                if (other == TSLPairingResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.getChipId() != ByteString.EMPTY) {
                    setChipId(other.getChipId());
                }
                if (other.getKeyBatV() != 0) {
                    setKeyBatV(other.getKeyBatV());
                }
                if (other.getIsAdmin()) {
                    setIsAdmin(other.getIsAdmin());
                }
                if (other.getHardwareVersion() != 0) {
                    setHardwareVersion(other.getHardwareVersion());
                }
                if (other.getKeyCate() != 0) {
                    setKeyCate(other.getKeyCate());
                }
                if (other.getKeyIdentifier() != 0) {
                    setKeyIdentifier(other.getKeyIdentifier());
                }
                if (other.getFeatureFlag() != 0) {
                    setFeatureFlag(other.getFeatureFlag());
                }
                if (other.getImmediate() != 0) {
                    setImmediate(other.getImmediate());
                }
                if (other.getVersion() != 0) {
                    setVersion(other.getVersion());
                }
                if (other.getBlueVersion() != 0) {
                    setBlueVersion(other.getBlueVersion());
                }
                if (other.getNetType() != 0) {
                    setNetType(other.getNetType());
                }
                if (other.getResponseCode() != 0) {
                    setResponseCode(other.getResponseCode());
                }
                if (other.getKeyAuthorise() != 0) {
                    setKeyAuthorise(other.getKeyAuthorise());
                }
                if (other.getIndex() != 0) {
                    setIndex(other.getIndex());
                }
                if (!other.getModel().isEmpty()) {
                    this.model_ = other.model_;
                    onChanged();
                }
                if (other.getExtraFlag() != 0L) {
                    setExtraFlag(other.getExtraFlag());
                }
                if (other.getSdkVersion() != 0) {
                    setSdkVersion(other.getSdkVersion());
                }
                if (!other.getDeviceId().isEmpty()) {
                    this.deviceId_ = other.deviceId_;
                    onChanged();
                }
                if (!other.getMinAdminPassword().isEmpty()) {
                    this.minAdminPassword_ = other.minAdminPassword_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TSLPairingResponse parsedMessage = null;
                try {
                    parsedMessage = TSLPairingResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TSLPairingResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setChipId(ByteString value) {
                if (value != null) {
                    this.chipId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setKeyBatV(int value) {
                this.keyBatV_ = value;
                onChanged();
                return this;
            }

            public Builder setIsAdmin(boolean value) {
                this.isAdmin_ = value;
                onChanged();
                return this;
            }

            public Builder setHardwareVersion(int value) {
                this.hardwareVersion_ = value;
                onChanged();
                return this;
            }

            public Builder setKeyCate(int value) {
                this.keyCate_ = value;
                onChanged();
                return this;
            }

            public Builder setKeyIdentifier(int value) {
                this.keyIdentifier_ = value;
                onChanged();
                return this;
            }

            public Builder setFeatureFlag(int value) {
                this.featureFlag_ = value;
                onChanged();
                return this;
            }

            public Builder setImmediate(int value) {
                this.immediate_ = value;
                onChanged();
                return this;
            }

            public Builder setVersion(int value) {
                this.version_ = value;
                onChanged();
                return this;
            }

            public Builder setBlueVersion(int value) {
                this.blueVersion_ = value;
                onChanged();
                return this;
            }

            public Builder setNetType(int value) {
                this.netType_ = value;
                onChanged();
                return this;
            }

            public Builder setResponseCode(int value) {
                this.responseCode_ = value;
                onChanged();
                return this;
            }

            public Builder setKeyAuthorise(int value) {
                this.keyAuthorise_ = value;
                onChanged();
                return this;
            }

            public Builder setIndex(int value) {
                this.index_ = value;
                onChanged();
                return this;
            }

            public Builder setExtraFlag(long value) {
                this.extraFlag_ = value;
                onChanged();
                return this;
            }

            public Builder setSdkVersion(int value) {
                this.sdkVersion_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static TSLPairingResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TSLPairingResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<TSLPairingResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public TSLPairingResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TSLParkingLockResponse extends GeneratedMessageV3 implements TSLParkingLockResponseOrBuilder {
        public static final int IS_OPEN_FIELD_NUMBER = 2;
        public static final int RESPONSE_CODE_FIELD_NUMBER = 1;
        private static final TSLParkingLockResponse DEFAULT_INSTANCE = new TSLParkingLockResponse();
        private static final Parser<TSLParkingLockResponse> PARSER = new AbstractParser<TSLParkingLockResponse>() {
            @Override
            public TSLParkingLockResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TSLParkingLockResponse(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private boolean isOpen_;
        private byte memoizedIsInitialized = -1;
        private int responseCode_;

        private TSLParkingLockResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TSLParkingLockResponse() {
            this.responseCode_ = 0;
            this.isOpen_ = false;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private TSLParkingLockResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.responseCode_ = input.readInt32();
                    } else if (tag == 16) {
                        this.isOpen_ = input.readBool();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TSLLocalResponse.parkingLockResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TSLLocalResponse.parkingLockResponseAccessorTable.ensureFieldAccessorsInitialized(TSLParkingLockResponse.class, Builder.class);
        }

        public int getResponseCode() {
            return this.responseCode_;
        }

        public boolean getIsOpen() {
            return this.isOpen_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.responseCode_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            boolean z = this.isOpen_;
            if (z) {
                output.writeBool(2, z);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.responseCode_;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
            }
            boolean z = this.isOpen_;
            if (z) {
                size2 += CodedOutputStream.computeBoolSize(2, z);
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TSLParkingLockResponse)) {
                return super.equals(obj);
            }
            TSLParkingLockResponse other = (TSLParkingLockResponse) obj;
            if (getResponseCode() == other.getResponseCode() && getIsOpen() == other.getIsOpen()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            hash = (hash * 37) + 1;
            hash = (hash * 53) + getResponseCode();
            hash = (hash * 37) + 2;
            hash = (hash * 53) + Internal.hashBoolean(getIsOpen());
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TSLParkingLockResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLParkingLockResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLParkingLockResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLParkingLockResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLParkingLockResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLParkingLockResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLParkingLockResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TSLParkingLockResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLParkingLockResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLParkingLockResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TSLParkingLockResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeResponse(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TSLParkingLockResponseOrBuilder {
            private boolean isOpen_;
            private int responseCode_;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TSLLocalResponse.parkingLockResponseAccessorTable.ensureFieldAccessorsInitialized(TSLParkingLockResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = TSLParkingLockResponse.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.responseCode_ = 0;
                this.isOpen_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TSLLocalResponse.parkingLockResponseDescriptor;
            }

            @Override
            public TSLParkingLockResponse getDefaultInstanceForType() {
                return TSLParkingLockResponse.getDefaultInstance();
            }

            @Override
            public TSLParkingLockResponse build() {
                TSLParkingLockResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TSLParkingLockResponse buildPartial() {
                TSLParkingLockResponse result = new TSLParkingLockResponse(this);
                result.responseCode_ = this.responseCode_;
                result.isOpen_ = this.isOpen_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TSLParkingLockResponse) {
                    return mergeResponse((TSLParkingLockResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeResponse(TSLParkingLockResponse other) {
                if (other == TSLParkingLockResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.getResponseCode() != 0) {
                    setResponseCode(other.getResponseCode());
                }
                if (other.getIsOpen()) {
                    setIsOpen(other.getIsOpen());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TSLParkingLockResponse parsedMessage = null;
                try {
                    parsedMessage = TSLParkingLockResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TSLParkingLockResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setResponseCode(int value) {
                this.responseCode_ = value;
                onChanged();
                return this;
            }

            public Builder setIsOpen(boolean value) {
                this.isOpen_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static TSLParkingLockResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TSLParkingLockResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<TSLParkingLockResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public TSLParkingLockResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TSLFingerprintGetListResponse extends GeneratedMessageV3 implements TSLFingerprintGetListResponseOrBuilder {
        public static final int FINGERPRINTS_FIELD_NUMBER = 1;
        public static final int FP_CODE_FIELD_NUMBER = 3;
        public static final int PAGE_FIELD_NUMBER = 2;
        public static final int RESPONSE_CODE_FIELD_NUMBER = 4;
        private static final TSLFingerprintGetListResponse DEFAULT_INSTANCE = new TSLFingerprintGetListResponse();
        private static final Parser<TSLFingerprintGetListResponse> PARSER = new AbstractParser<TSLFingerprintGetListResponse>() {
            @Override
            public TSLFingerprintGetListResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TSLFingerprintGetListResponse(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private LazyStringList fingerprints_;
        private volatile Object fpCode_;
        private byte memoizedIsInitialized = -1;
        private int page_;
        private int responseCode_;

        private TSLFingerprintGetListResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TSLFingerprintGetListResponse() {
            this.fingerprints_ = LazyStringArrayList.EMPTY;
            this.page_ = 0;
            this.fpCode_ = "";
            this.responseCode_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private TSLFingerprintGetListResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        String s = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.fingerprints_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        this.fingerprints_.add(s);
                    } else if (tag == 16) {
                        this.page_ = input.readInt32();
                    } else if (tag == 26) {
                        this.fpCode_ = input.readStringRequireUtf8();
                    } else if (tag == 32) {
                        this.responseCode_ = input.readInt32();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.fingerprints_ = this.fingerprints_.getUnmodifiableView();
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TSLLocalResponse.fingerprintGetListResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TSLLocalResponse.fingerprintGetListResponseAccessorTable.ensureFieldAccessorsInitialized(TSLFingerprintGetListResponse.class, Builder.class);
        }

        public ProtocolStringList getFingerprintsList() {
            return this.fingerprints_;
        }

        public int getFingerprintsCount() {
            return this.fingerprints_.size();
        }

        public String getFingerprints(int index) {
            return (String) this.fingerprints_.get(index);
        }

        public ByteString getFingerprintsBytes(int index) {
            return this.fingerprints_.getByteString(index);
        }

        public int getPage() {
            return this.page_;
        }

        public String getFpCode() {
            Object ref = this.fpCode_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.fpCode_ = s;
            return s;
        }

        public ByteString getFpCodeBytes() {
            Object ref = this.fpCode_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.fpCode_ = b;
            return b;
        }

        public int getResponseCode() {
            return this.responseCode_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.fingerprints_.size(); i++) {
                GeneratedMessageV3.writeString(output, 1, this.fingerprints_.getRaw(i));
            }
            int i2 = this.page_;
            if (i2 != 0) {
                output.writeInt32(2, i2);
            }
            if (!getFpCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.fpCode_);
            }
            int i3 = this.responseCode_;
            if (i3 != 0) {
                output.writeInt32(4, i3);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.fingerprints_.size(); i++) {
                dataSize += computeStringSizeNoTag(this.fingerprints_.getRaw(i));
            }
            int size2 = 0 + dataSize + (getFingerprintsList().size() * 1);
            int i2 = this.page_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i2);
            }
            if (!getFpCodeBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(3, this.fpCode_);
            }
            int i3 = this.responseCode_;
            if (i3 != 0) {
                size2 += CodedOutputStream.computeInt32Size(4, i3);
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TSLFingerprintGetListResponse)) {
                return super.equals(obj);
            }
            TSLFingerprintGetListResponse other = (TSLFingerprintGetListResponse) obj;
            if (getFingerprintsList().equals(other.getFingerprintsList()) && getPage() == other.getPage() && getFpCode().equals(other.getFpCode()) && getResponseCode() == other.getResponseCode()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            if (getFingerprintsCount() > 0) {
                hash = (hash * 37) + 1;
                hash = (hash * 53) + getFingerprintsList().hashCode();
            }
            hash = (hash * 37) + 2;
            hash = (hash * 53) + getPage();
            hash = (hash * 37) + 3;
            hash = (hash * 53) + getFpCode().hashCode();
            hash = (hash * 37) + 4;
            hash = (hash * 53) + getResponseCode();
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TSLFingerprintGetListResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLFingerprintGetListResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLFingerprintGetListResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLFingerprintGetListResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLFingerprintGetListResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLFingerprintGetListResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLFingerprintGetListResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TSLFingerprintGetListResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLFingerprintGetListResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLFingerprintGetListResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TSLFingerprintGetListResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeResponse(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TSLFingerprintGetListResponseOrBuilder {
            private int bitField0_;
            private LazyStringList fingerprints_;
            private Object fpCode_;
            private int page_;
            private int responseCode_;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TSLLocalResponse.fingerprintGetListResponseAccessorTable.ensureFieldAccessorsInitialized(TSLFingerprintGetListResponse.class, Builder.class);
            }

            private Builder() {
                this.fingerprints_ = LazyStringArrayList.EMPTY;
                this.fpCode_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.fingerprints_ = LazyStringArrayList.EMPTY;
                this.fpCode_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = TSLFingerprintGetListResponse.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.fingerprints_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                this.page_ = 0;
                this.fpCode_ = "";
                this.responseCode_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TSLLocalResponse.fingerprintGetListResponseDescriptor;
            }

            @Override
            public TSLFingerprintGetListResponse getDefaultInstanceForType() {
                return TSLFingerprintGetListResponse.getDefaultInstance();
            }

            @Override
            public TSLFingerprintGetListResponse build() {
                TSLFingerprintGetListResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TSLFingerprintGetListResponse buildPartial() {
                TSLFingerprintGetListResponse result = new TSLFingerprintGetListResponse(this);
                if ((this.bitField0_ & 1) == 1) {
                    this.fingerprints_ = this.fingerprints_.getUnmodifiableView();
                    this.bitField0_ &= -2;
                }
                result.fingerprints_ = this.fingerprints_;
                result.page_ = this.page_;
                result.fpCode_ = this.fpCode_;
                result.responseCode_ = this.responseCode_;
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TSLFingerprintGetListResponse) {
                    return mergeResponse((TSLFingerprintGetListResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeResponse(TSLFingerprintGetListResponse other) {
                if (other == TSLFingerprintGetListResponse.getDefaultInstance()) {
                    return this;
                }
                if (!other.fingerprints_.isEmpty()) {
                    if (this.fingerprints_.isEmpty()) {
                        this.fingerprints_ = other.fingerprints_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureFingerprintsIsMutable();
                        this.fingerprints_.addAll(other.fingerprints_);
                    }
                    onChanged();
                }
                if (other.getPage() != 0) {
                    setPage(other.getPage());
                }
                if (!other.getFpCode().isEmpty()) {
                    this.fpCode_ = other.fpCode_;
                    onChanged();
                }
                if (other.getResponseCode() != 0) {
                    setResponseCode(other.getResponseCode());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TSLFingerprintGetListResponse parsedMessage = null;
                try {
                    parsedMessage = TSLFingerprintGetListResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TSLFingerprintGetListResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureFingerprintsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.fingerprints_ = new LazyStringArrayList(this.fingerprints_);
                    this.bitField0_ |= 1;
                }
            }

            public Builder setPage(int value) {
                this.page_ = value;
                onChanged();
                return this;
            }

            public Builder setResponseCode(int value) {
                this.responseCode_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static TSLFingerprintGetListResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TSLFingerprintGetListResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<TSLFingerprintGetListResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public TSLFingerprintGetListResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TSLFingerprintSaveResponse extends GeneratedMessageV3 implements TSLFingerprintSaveResponseOrBuilder {
        public static final int CURRENT_TYPE_FIELD_NUMBER = 1;
        public static final int RESPONSE_CODE_FIELD_NUMBER = 2;
        private static final TSLFingerprintSaveResponse DEFAULT_INSTANCE = new TSLFingerprintSaveResponse();
        private static final Parser<TSLFingerprintSaveResponse> PARSER = new AbstractParser<TSLFingerprintSaveResponse>() {
            @Override
            public TSLFingerprintSaveResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TSLFingerprintSaveResponse(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int currentType_;
        private byte memoizedIsInitialized = -1;
        private int responseCode_;

        private TSLFingerprintSaveResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TSLFingerprintSaveResponse() {
            this.currentType_ = 0;
            this.responseCode_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private TSLFingerprintSaveResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.currentType_ = input.readEnum();
                    } else if (tag == 16) {
                        this.responseCode_ = input.readInt32();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TSLLocalResponse.fingerprintSaveResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TSLLocalResponse.fingerprintSaveResponseAccessorTable.ensureFieldAccessorsInitialized(TSLFingerprintSaveResponse.class, Builder.class);
        }

        public int getCurrentTypeValue() {
            return this.currentType_;
        }

        public TSLFingerprintSaveType getCurrentType() {
            TSLFingerprintSaveType result = TSLFingerprintSaveType.valueOf(this.currentType_);
            return result == null ? TSLFingerprintSaveType.UNRECOGNIZED : result;
        }

        public int getResponseCode() {
            return this.responseCode_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.currentType_ != TSLFingerprintSaveType.TSLPREPARE.getNumber()) {
                output.writeEnum(1, this.currentType_);
            }
            int i = this.responseCode_;
            if (i != 0) {
                output.writeInt32(2, i);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.currentType_ != TSLFingerprintSaveType.TSLPREPARE.getNumber()) {
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.currentType_);
            }
            int i = this.responseCode_;
            if (i != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i);
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TSLFingerprintSaveResponse)) {
                return super.equals(obj);
            }
            TSLFingerprintSaveResponse other = (TSLFingerprintSaveResponse) obj;
            if (this.currentType_ == other.currentType_ && getResponseCode() == other.getResponseCode()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            hash = (hash * 37) + 1;
            hash = (hash * 53) + this.currentType_;
            hash = (hash * 37) + 2;
            hash = (hash * 53) + getResponseCode();
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TSLFingerprintSaveResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLFingerprintSaveResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLFingerprintSaveResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLFingerprintSaveResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLFingerprintSaveResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLFingerprintSaveResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLFingerprintSaveResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TSLFingerprintSaveResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLFingerprintSaveResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLFingerprintSaveResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TSLFingerprintSaveResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeResponse(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public enum TSLFingerprintSaveType implements ProtocolMessageEnum {
            TSLPREPARE(0),
            TSLFIRSTPART(1),
            TSLSECONDPART(2),
            TSLSUCCESSPART(3),
            UNRECOGNIZED(-1);

            public static final int TSLFIRSTPART_VALUE = 1;
            public static final int TSLPREPARE_VALUE = 0;
            public static final int TSLSECONDPART_VALUE = 2;
            public static final int TSLSUCCESSPART_VALUE = 3;
            private static final TSLFingerprintSaveType[] VALUES = values();
            private static final Internal.EnumLiteMap<TSLFingerprintSaveType> internalValueMap = new Internal.EnumLiteMap<TSLFingerprintSaveType>() {
                public TSLFingerprintSaveType findValueByNumber(int number) {
                    return TSLFingerprintSaveType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static TSLFingerprintSaveType valueOf(int value2) {
                return forNumber(value2);
            }

            public static TSLFingerprintSaveType forNumber(int value2) {
                if (value2 == 0) {
                    return TSLPREPARE;
                }
                if (value2 == 1) {
                    return TSLFIRSTPART;
                }
                if (value2 == 2) {
                    return TSLSECONDPART;
                }
                if (value2 != 3) {
                    return null;
                }
                return TSLSUCCESSPART;
            }

            public static Internal.EnumLiteMap<TSLFingerprintSaveType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return TSLFingerprintSaveResponse.getDescriptor().getEnumTypes().get(0);
            }

            public static TSLFingerprintSaveType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private TSLFingerprintSaveType(int value2) {
                this.value = value2;
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TSLFingerprintSaveResponseOrBuilder {
            private int currentType_;
            private int responseCode_;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TSLLocalResponse.fingerprintSaveResponseAccessorTable.ensureFieldAccessorsInitialized(TSLFingerprintSaveResponse.class, Builder.class);
            }

            private Builder() {
                this.currentType_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.currentType_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = TSLFingerprintSaveResponse.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.currentType_ = 0;
                this.responseCode_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TSLLocalResponse.fingerprintSaveResponseDescriptor;
            }

            @Override
            public TSLFingerprintSaveResponse getDefaultInstanceForType() {
                return TSLFingerprintSaveResponse.getDefaultInstance();
            }

            @Override
            public TSLFingerprintSaveResponse build() {
                TSLFingerprintSaveResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TSLFingerprintSaveResponse buildPartial() {
                TSLFingerprintSaveResponse result = new TSLFingerprintSaveResponse(this);
                result.currentType_ = this.currentType_;
                result.responseCode_ = this.responseCode_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TSLFingerprintSaveResponse) {
                    return mergeResponse((TSLFingerprintSaveResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeResponse(TSLFingerprintSaveResponse other) {
                if (other == TSLFingerprintSaveResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.currentType_ != 0) {
                    setCurrentTypeValue(other.getCurrentTypeValue());
                }
                if (other.getResponseCode() != 0) {
                    setResponseCode(other.getResponseCode());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TSLFingerprintSaveResponse parsedMessage = null;
                try {
                    parsedMessage = TSLFingerprintSaveResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TSLFingerprintSaveResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setCurrentTypeValue(int value) {
                this.currentType_ = value;
                onChanged();
                return this;
            }

            public Builder setResponseCode(int value) {
                this.responseCode_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static TSLFingerprintSaveResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TSLFingerprintSaveResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<TSLFingerprintSaveResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public TSLFingerprintSaveResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TSLPairedModel extends GeneratedMessageV3 implements TSLPairedModelOrBuilder {
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int TIME_FIELD_NUMBER = 2;
        private static final TSLPairedModel DEFAULT_INSTANCE = new TSLPairedModel();
        private static final Parser<TSLPairedModel> PARSER = new AbstractParser<TSLPairedModel>() {
            @Override
            public TSLPairedModel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TSLPairedModel(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private volatile Object name_;
        private int time_;

        private TSLPairedModel(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TSLPairedModel() {
            this.name_ = "";
            this.time_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private TSLPairedModel(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.name_ = input.readStringRequireUtf8();
                    } else if (tag == 16) {
                        this.time_ = input.readUInt32();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TSLLocalResponse.pairedModelDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TSLLocalResponse.pairedModelAccessorTable.ensureFieldAccessorsInitialized(TSLPairedModel.class, Builder.class);
        }

        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.name_ = s;
            return s;
        }

        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }

        public int getTime() {
            return this.time_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.name_);
            }
            int i = this.time_;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!getNameBytes().isEmpty()) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.name_);
            }
            int i = this.time_;
            if (i != 0) {
                size2 += CodedOutputStream.computeUInt32Size(2, i);
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TSLPairedModel)) {
                return super.equals(obj);
            }
            TSLPairedModel other = (TSLPairedModel) obj;
            if (getName().equals(other.getName()) && getTime() == other.getTime()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            hash = (hash * 37) + 1;
            hash = (hash * 53) + getName().hashCode();
            hash = (hash * 37) + 2;
            hash = (hash * 53) + getTime();
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TSLPairedModel parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLPairedModel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLPairedModel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLPairedModel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLPairedModel parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLPairedModel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLPairedModel parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TSLPairedModel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLPairedModel parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLPairedModel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TSLPairedModel prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeModel(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeModel(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TSLPairedModelOrBuilder {
            private int time_;
            private Object name_;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TSLLocalResponse.pairedModelAccessorTable.ensureFieldAccessorsInitialized(TSLPairedModel.class, Builder.class);
            }

            private Builder() {
                this.name_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.name_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = TSLPairedModel.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.name_ = "";
                this.time_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TSLLocalResponse.pairedModelDescriptor;
            }

            @Override
            public TSLPairedModel getDefaultInstanceForType() {
                return TSLPairedModel.getDefaultInstance();
            }

            @Override
            public TSLPairedModel build() {
                TSLPairedModel result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TSLPairedModel buildPartial() {
                TSLPairedModel result = new TSLPairedModel(this);
                result.name_ = this.name_;
                result.time_ = this.time_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TSLPairedModel) {
                    return mergeModel((TSLPairedModel) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeModel(TSLPairedModel other) {
                if (other == TSLPairedModel.getDefaultInstance()) {
                    return this;
                }
                if (!other.getName().isEmpty()) {
                    this.name_ = other.name_;
                    onChanged();
                }
                if (other.getTime() != 0) {
                    setTime(other.getTime());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TSLPairedModel parsedMessage = null;
                try {
                    parsedMessage = TSLPairedModel.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TSLPairedModel) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeModel(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setTime(int value) {
                this.time_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static TSLPairedModel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TSLPairedModel> parser() {
            return PARSER;
        }

        @Override
        public Parser<TSLPairedModel> getParserForType() {
            return PARSER;
        }

        @Override
        public TSLPairedModel getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TSLPairedListResponse extends GeneratedMessageV3 implements TSLPairedListResponseOrBuilder {
        public static final int RESPONSE_CODE_FIELD_NUMBER = 2;
        public static final int USER_MODELS_FIELD_NUMBER = 1;
        private static final TSLPairedListResponse DEFAULT_INSTANCE = new TSLPairedListResponse();
        private static final Parser<TSLPairedListResponse> PARSER = new AbstractParser<TSLPairedListResponse>() {
            @Override
            public TSLPairedListResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TSLPairedListResponse(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int responseCode_;
        private List<TSLPairedModel> userModels_;

        private TSLPairedListResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TSLPairedListResponse() {
            this.userModels_ = Collections.emptyList();
            this.responseCode_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private TSLPairedListResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.userModels_ = new ArrayList<>();
                            mutable_bitField0_ |= 1;
                        }
                        this.userModels_.add(input.readMessage(TSLPairedModel.parser(), extensionRegistry));
                    } else if (tag == 16) {
                        this.responseCode_ = input.readInt32();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.userModels_ = Collections.unmodifiableList(this.userModels_);
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TSLLocalResponse.pairedListResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TSLLocalResponse.pairedListResponseAccessorTable.ensureFieldAccessorsInitialized(TSLPairedListResponse.class, Builder.class);
        }

        public List<TSLPairedModel> getUserModelsList() {
            return this.userModels_;
        }

        public List<? extends TSLPairedModelOrBuilder> getUserModelsOrBuilderList() {
            return this.userModels_;
        }

        public int getUserModelsCount() {
            return this.userModels_.size();
        }

        public TSLPairedModel getUserModels(int index) {
            return this.userModels_.get(index);
        }

        public TSLPairedModelOrBuilder getUserModelsOrBuilder(int index) {
            return this.userModels_.get(index);
        }

        public int getResponseCode() {
            return this.responseCode_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.userModels_.size(); i++) {
                output.writeMessage(1, this.userModels_.get(i));
            }
            int i2 = this.responseCode_;
            if (i2 != 0) {
                output.writeInt32(2, i2);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.userModels_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.userModels_.get(i));
            }
            int i2 = this.responseCode_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i2);
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TSLPairedListResponse)) {
                return super.equals(obj);
            }
            TSLPairedListResponse other = (TSLPairedListResponse) obj;
            if (getUserModelsList().equals(other.getUserModelsList()) && getResponseCode() == other.getResponseCode()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            if (getUserModelsCount() > 0) {
                hash = (hash * 37) + 1;
                hash = (hash * 53) + getUserModelsList().hashCode();
            }
            hash = (hash * 37) + 2;
            hash = (hash * 53) + getResponseCode();
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TSLPairedListResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLPairedListResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLPairedListResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLPairedListResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLPairedListResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLPairedListResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLPairedListResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TSLPairedListResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLPairedListResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLPairedListResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TSLPairedListResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeResponse(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TSLPairedListResponseOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<TSLPairedModel, TSLPairedModel.Builder, TSLPairedModelOrBuilder> userModelsBuilder_;
            private int responseCode_;
            private List<TSLPairedModel> userModels_ = Collections.emptyList();

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TSLLocalResponse.pairedListResponseAccessorTable.ensureFieldAccessorsInitialized(TSLPairedListResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (TSLPairedListResponse.alwaysUseFieldBuilders) {
                    getUserModelsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<TSLPairedModel, TSLPairedModel.Builder, TSLPairedModelOrBuilder> repeatedFieldBuilderV3 = this.userModelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.userModels_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                this.responseCode_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TSLLocalResponse.pairedListResponseDescriptor;
            }

            @Override
            public TSLPairedListResponse getDefaultInstanceForType() {
                return TSLPairedListResponse.getDefaultInstance();
            }

            @Override
            public TSLPairedListResponse build() {
                TSLPairedListResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TSLPairedListResponse buildPartial() {
                TSLPairedListResponse result = new TSLPairedListResponse(this);
                RepeatedFieldBuilderV3<TSLPairedModel, TSLPairedModel.Builder, TSLPairedModelOrBuilder> repeatedFieldBuilderV3 = this.userModelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 1) {
                        this.userModels_ = Collections.unmodifiableList(this.userModels_);
                        this.bitField0_ &= -2;
                    }
                    result.userModels_ = this.userModels_;
                } else {
                    result.userModels_ = repeatedFieldBuilderV3.build();
                }
                result.responseCode_ = this.responseCode_;
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TSLPairedListResponse) {
                    return mergeResponse((TSLPairedListResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeResponse(TSLPairedListResponse other) {
                if (other == TSLPairedListResponse.getDefaultInstance()) {
                    return this;
                }
                if (this.userModelsBuilder_ == null) {
                    if (!other.userModels_.isEmpty()) {
                        if (this.userModels_.isEmpty()) {
                            this.userModels_ = other.userModels_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureUserModelsIsMutable();
                            this.userModels_.addAll(other.userModels_);
                        }
                        onChanged();
                    }
                } else if (!other.userModels_.isEmpty()) {
                    if (this.userModelsBuilder_.isEmpty()) {
                        this.userModelsBuilder_.dispose();
                        this.userModelsBuilder_ = null;
                        this.userModels_ = other.userModels_;
                        this.bitField0_ &= -2;
                        this.userModelsBuilder_ = TSLPairedListResponse.alwaysUseFieldBuilders ? getUserModelsFieldBuilder() : null;
                    } else {
                        this.userModelsBuilder_.addAllMessages(other.userModels_);
                    }
                }
                if (other.getResponseCode() != 0) {
                    setResponseCode(other.getResponseCode());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TSLPairedListResponse parsedMessage = null;
                try {
                    parsedMessage = TSLPairedListResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TSLPairedListResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureUserModelsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.userModels_ = new ArrayList<>(this.userModels_);
                    this.bitField0_ |= 1;
                }
            }

            private RepeatedFieldBuilderV3<TSLPairedModel, TSLPairedModel.Builder, TSLPairedModelOrBuilder> getUserModelsFieldBuilder() {
                if (this.userModelsBuilder_ == null) {
                    this.userModelsBuilder_ = new RepeatedFieldBuilderV3<>(this.userModels_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    this.userModels_ = null;
                }
                return this.userModelsBuilder_;
            }

            public Builder setResponseCode(int value) {
                this.responseCode_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static TSLPairedListResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TSLPairedListResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<TSLPairedListResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public TSLPairedListResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TSLGetDeviceStateResponse extends GeneratedMessageV3 implements TSLGetDeviceStateResponseOrBuilder {
        public static final int RESPONSE_CODE_FIELD_NUMBER = 1;
        public static final int STATE_FIELD_NUMBER = 2;
        private static final TSLGetDeviceStateResponse DEFAULT_INSTANCE = new TSLGetDeviceStateResponse();
        private static final Parser<TSLGetDeviceStateResponse> PARSER = new AbstractParser<TSLGetDeviceStateResponse>() {
            @Override
            public TSLGetDeviceStateResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TSLGetDeviceStateResponse(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int responseCode_;
        private int state_;

        private TSLGetDeviceStateResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TSLGetDeviceStateResponse() {
            this.responseCode_ = 0;
            this.state_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private TSLGetDeviceStateResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.responseCode_ = input.readInt32();
                    } else if (tag == 16) {
                        this.state_ = input.readInt32();
                    } else if (!input.skipField(tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TSLLocalResponse.getDeviceStateResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TSLLocalResponse.getDeviceStateResponseAccessorTable.ensureFieldAccessorsInitialized(TSLGetDeviceStateResponse.class, Builder.class);
        }

        public int getResponseCode() {
            return this.responseCode_;
        }

        public int getState() {
            return this.state_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.responseCode_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            int i2 = this.state_;
            if (i2 != 0) {
                output.writeInt32(2, i2);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.responseCode_;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
            }
            int i2 = this.state_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i2);
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TSLGetDeviceStateResponse)) {
                return super.equals(obj);
            }
            TSLGetDeviceStateResponse other = (TSLGetDeviceStateResponse) obj;
            if (getResponseCode() == other.getResponseCode() && getState() == other.getState()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            hash = (hash * 37) + 1;
            hash = (hash * 53) + getResponseCode();
            hash = (hash * 37) + 2;
            hash = (hash * 53) + getState();
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TSLGetDeviceStateResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLGetDeviceStateResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLGetDeviceStateResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TSLGetDeviceStateResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TSLGetDeviceStateResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLGetDeviceStateResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLGetDeviceStateResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TSLGetDeviceStateResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TSLGetDeviceStateResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TSLGetDeviceStateResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TSLGetDeviceStateResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeResponse(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TSLGetDeviceStateResponseOrBuilder {
            private int responseCode_;
            private int state_;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TSLLocalResponse.getDeviceStateResponseAccessorTable.ensureFieldAccessorsInitialized(TSLGetDeviceStateResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = TSLGetDeviceStateResponse.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.responseCode_ = 0;
                this.state_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TSLLocalResponse.getDeviceStateResponseDescriptor;
            }

            @Override
            public TSLGetDeviceStateResponse getDefaultInstanceForType() {
                return TSLGetDeviceStateResponse.getDefaultInstance();
            }

            @Override
            public TSLGetDeviceStateResponse build() {
                TSLGetDeviceStateResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TSLGetDeviceStateResponse buildPartial() {
                TSLGetDeviceStateResponse result = new TSLGetDeviceStateResponse(this);
                result.responseCode_ = this.responseCode_;
                result.state_ = this.state_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TSLGetDeviceStateResponse) {
                    return mergeResponse((TSLGetDeviceStateResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeResponse(TSLGetDeviceStateResponse other) {
                if (other == TSLGetDeviceStateResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.getResponseCode() != 0) {
                    setResponseCode(other.getResponseCode());
                }
                if (other.getState() != 0) {
                    setState(other.getState());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TSLGetDeviceStateResponse parsedMessage = null;
                try {
                    parsedMessage = TSLGetDeviceStateResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TSLGetDeviceStateResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setResponseCode(int value) {
                this.responseCode_ = value;
                onChanged();
                return this;
            }

            public Builder setState(int value) {
                this.state_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static TSLGetDeviceStateResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TSLGetDeviceStateResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<TSLGetDeviceStateResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public TSLGetDeviceStateResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
