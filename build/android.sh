#!/bin/bash
# Android build steps that Maven has no plugin for here, run by maven-antrun-plugin in
# generate-sources: unpacks the support library AARs that maven-dependency-plugin copied to
# target/aars (their classes into target/classes, Robolectric's test AARs into
# target/test-classes), then runs aapt to make the R classes and target/resources.ap_.
# Argument: the framework-res.apk that aapt links against.
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aars/unpacked

unpack() { # unpack <aar dir> <classes dir>
    for aar in $(find "$1" -name '*.aar' 2>/dev/null | sort); do
        dir=$T/aars/unpacked/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-8)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    done
    return 0
}

RES_ARGS=()
unpack $T/aars/test $T/test-classes
RES_ARGS=()
unpack $T/aars/main $T/classes

aapt package -f -m --auto-add-overlay \
    -J $T/generated-sources/r \
    -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK_RES" \
    -S src/main/res "${RES_ARGS[@]}" \
    -A src/main/assets \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview \
    -F $T/resources.ap_
