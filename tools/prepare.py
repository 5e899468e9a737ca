#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (see pom.xml).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar (and libs/*.jar) go into
   target/classes, where javac, kotlinc and the tests find them; its res/ and manifest stay in target/aar/<name>.
2. Runs Debian's aapt over src/main/res and every AAR's res/: R classes for the app and each library package
   (target/generated-sources/r) and the resource table that Robolectric loads (target/res.apk).
3. Copies src/main/java, less the files on the README's left-out list, to target/generated-sources/app.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and resources are.
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import zipfile

import bindings

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')


def left_out():
    """The paths in the README's ```left-out blocks: one a line, relative to src/main/java, then the reason."""
    with open(os.path.join(ROOT, 'README.md'), encoding='utf-8') as f:
        block = ''.join(re.findall(r'```left-out\n(.*?)```', f.read(), re.S))
    return [line.split()[0].rstrip('/') for line in block.splitlines()
            if line.strip() and not line.lstrip().startswith('#')]


# Room's entity, database, DAO and converter: the kapt execution sees only these (target/generated-sources/room).
ROOM = ['com/jm/qsy/bean/ParseBean.kt', 'com/jm/qsy/db/DbManager.kt', 'com/jm/qsy/db/ParseDao.kt',
        'com/jm/qsy/db/ListTypeConverter.kt']


def copy_sources():
    excluded = left_out()
    src = os.path.join(ROOT, 'src', 'main', 'java')
    app = os.path.join(TARGET, 'generated-sources', 'app')
    room = os.path.join(TARGET, 'generated-sources', 'room')
    for folder in (app, room):
        shutil.rmtree(folder, ignore_errors=True)
        os.makedirs(folder)
    for folder, _, names in os.walk(src):
        for name in names:
            path = os.path.relpath(os.path.join(folder, name), src).replace(os.sep, '/')
            if any(path == e or path.startswith(e + '/') or fnmatch.fnmatchcase(path, e) for e in excluded):
                continue
            dst = room if path in ROOM else app
            os.makedirs(os.path.join(dst, os.path.dirname(path)), exist_ok=True)
            shutil.copy2(os.path.join(src, path), os.path.join(dst, path))


def for_aapt(values):
    """Rewrites an AAR's values XML into what aapt (not aapt2) reads."""
    # framework-res here is API 29: drop the one attribute of API 31 that androidx.core declares.
    values = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', values)
    # aapt2 takes a fraction in <dimen>; aapt wants the format said.
    values = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', values)
    # aapt2's <id name="x"/> is aapt's <item type="id" name="x"/>.
    values = re.sub(r'<id name=', '<item type="id" name=', values)
    # aapt takes a framework attribute's format from the framework, and refuses it given again.
    values = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', values)

    def unique_attrs(styleable):
        seen = set()

        def once(attr):
            if attr.group(1) in seen:
                return ''
            seen.add(attr.group(1))
            return attr.group(0)
        return re.sub(r'\s*<attr [^>]*?name="([^"]+)"[^>]*/>', once, styleable.group(0))
    # aapt refuses an attribute named twice in one declare-styleable.
    return re.sub(r'<declare-styleable.*?</declare-styleable>', unique_attrs, values, flags=re.S)


def aapt_res(res):
    """Rewrites an AAR's res/ for aapt: folders for an API above framework-res's 29 go (their attributes and
    colours are missing); aapt2's @macro/x (material 1.11) takes the macro's value; a layout's @id/x that comes
    before its @+id/x becomes @+id/x."""
    for folder in glob.glob(os.path.join(res, '*')):
        if any(q.startswith('v') and q[1:].isdigit() and int(q[1:]) > 29 for q in os.path.basename(folder).split('-')[1:]):
            shutil.rmtree(folder)
    texts = {}
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            texts[path] = f.read()
    macros = {}
    for text in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for path, text in texts.items():
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def unpack_aars():
    """Returns the res/ folders and the packages of the AARs that have resources."""
    res_dirs, packages = [], []
    classes = os.path.join(TARGET, 'classes')
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        out = os.path.join(TARGET, 'aar', os.path.basename(aar)[:-4])
        stamp = os.path.join(out, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes)
            for values in glob.glob(os.path.join(out, 'res', 'values*', '*.xml')):
                with open(values, encoding='utf-8') as f:
                    text = f.read()
                with open(values, 'w', encoding='utf-8') as f:
                    f.write(for_aapt(text))
            aapt_res(os.path.join(out, 'res'))
            open(stamp, 'w').close()
        r_txt = os.path.join(out, 'R.txt')
        if os.path.isdir(os.path.join(out, 'res')) and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
            res_dirs.append(os.path.join(out, 'res'))
    return res_dirs, packages


def given_ids():
    """(type, name) -> id from the first commit's R.java files, the app's first: aapt is made to keep these ids."""
    ids = {}
    for r_java in ('com/common/frame/R.java', 'com/jm/qsy/R.java'):
        with open(os.path.join(ROOT, 'src', 'main', 'java', r_java), encoding='utf-8') as f:
            for kind, body in re.findall(r'class (\w+) \{(.*?)\n    \}', f.read(), re.S):
                for name, value in re.findall(r'public static int (\w+) = (-?\d+);', body):
                    ids[kind, name] = int(value)
    return ids


def res_with_pins():
    """A copy of src/main/res with values/public.xml pinning each resource it defines to its given id."""
    src = os.path.join(ROOT, 'src', 'main', 'res')
    dst = os.path.join(TARGET, 'res')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    defined = {}
    for folder, _, names in os.walk(dst):
        kind = os.path.basename(folder).split('-')[0]
        for name in names:
            with open(os.path.join(folder, name), 'rb') as f:
                text = f.read().decode('utf-8', 'replace')
            defined.update((('id', i), i) for i in re.findall(r'@\+id/(\w+)', text))
            if kind != 'values':
                defined[kind, name.split('.')[0]] = name.split('.')[0]
                continue
            for tag, attrs in re.findall(r'<(string|color|dimen|style|bool|integer|item|string-array|array|plurals)\b([^>]*)>', text):
                name_attr = re.search(r'name="([^"]+)"', attrs)
                type_attr = re.search(r'type="([^"]+)"', attrs)
                kind_of = {'string-array': 'array'}.get(tag, type_attr.group(1) if tag == 'item' and type_attr else tag)
                if name_attr and kind_of != 'item':
                    defined[kind_of, name_attr.group(1).replace('.', '_')] = name_attr.group(1)
    ids = given_ids()
    pins = ['    <public type="%s" name="%s" id="0x%08x" />' % (kind, xml_name, ids[kind, name])
            for (kind, name), xml_name in sorted(defined.items()) if (kind, name) in ids and kind not in ('attr', 'anim')]
    # aapt checks a public id before it reads the layouts' @+id: declare those ids here too.
    pins += ['    <item type="id" name="%s" />' % name for kind, name in sorted(defined) if kind == 'id' and (kind, name) in ids]
    with open(os.path.join(dst, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(pins))
    return dst


def run_aapt(res_dirs, packages):
    r_src = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK_RES, '-J', r_src, '-F', os.path.join(TARGET, 'res.apk'),
           '-S', res_with_pins()]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages) | {'com.common.frame'}))]
    subprocess.run(cmd, check=True)
    restore_lstar(r_src)


def restore_lstar(r_src):
    """Puts android:lStar back into the ColorStateListItem styleable of every generated R (dropped for aapt)."""
    lstar = 16844359
    for r_java in glob.glob(os.path.join(r_src, '**', 'R.java'), recursive=True):
        with open(r_java, encoding='utf-8') as f:
            text = f.read()
        match = re.search(r'(public static (?:final )?int\[\] ColorStateListItem = \{)([^}]*)\}', text)
        if not match or 'ColorStateListItem_android_lStar' in text:
            continue
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', match.group(2))]
        ids_new = sorted(ids + [lstar])
        text = text.replace(match.group(0), match.group(1) + ' ' + ', '.join('0x%08x' % v for v in ids_new) + ' }')

        def shift(m):
            return m.group(1) + str(ids_new.index(ids[int(m.group(2))])) + ';'
        text = re.sub(r'(public static (?:final )?int ColorStateListItem_\w+ = )(\d+);', shift, text)
        decl = re.search(r'( *)public static (final )?int ColorStateListItem_android_alpha = \d+;', text)
        text = text.replace(decl.group(0), decl.group(0) + '\n%spublic static %sint ColorStateListItem_android_lStar = %d;'
                            % (decl.group(1), decl.group(2) or '', ids_new.index(lstar)))
        with open(r_java, 'w', encoding='utf-8') as f:
            f.write(text)


def write_test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.jm.qsy\n'
                % (MANIFEST, os.path.join(TARGET, 'res.apk')))


def write_bindings():
    with open(os.path.join(ROOT, 'src', 'main', 'java', 'com', 'common', 'frame', 'R.java'), encoding='utf-8') as f:
        frame_layouts = re.findall(r'public static int (\w+) =', re.search(r'class layout \{(.*?)\}', f.read(), re.S).group(1))
    app_mapper = os.path.join(TARGET, 'generated-sources', 'app', 'com', 'jm', 'qsy', 'DataBinderMapperImpl.java')
    bindings.generate(os.path.join(TARGET, 'res'), os.path.join(ROOT, 'src', 'main', 'java'),
                      os.path.join(TARGET, 'generated-sources', 'r'), frame_layouts, os.path.exists(app_mapper),
                      [os.path.join(TARGET, 'generated-sources', 'app'), os.path.join(ROOT, 'stubs', 'sdk'),
                       os.path.join(TARGET, 'classes')])


if __name__ == '__main__':
    run_aapt(*unpack_aars())
    copy_sources()
    write_bindings()
    write_test_config()
